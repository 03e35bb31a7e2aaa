/*
 * Model contract with a single method that starts loading the customer list.
 */
package talvonia.com.cn.profitfieldworker.activity.customer.define;

public interface IModelCustomer {

    public void getCustomerList();

}
