/*
 * Model contract that starts loading one customer's detail by its numeric id.
 */
package talvonia.com.cn.profitfieldworker.activity.client.define;

public interface IModelClientDetail {

    void requestClientDetail(int customerId);
}
