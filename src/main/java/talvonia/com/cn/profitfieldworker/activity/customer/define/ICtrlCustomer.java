/*
 * Controller contract for loading customers: one request method, plus the success and failure
 * callbacks the model reports back through.
 */
package talvonia.com.cn.profitfieldworker.activity.customer.define;

import java.util.List;

import talvonia.com.cn.profitfieldworker.common.info.CustomerInfo;

public interface ICtrlCustomer {

    public void getCustomerList();

    public void getSuccess(List<CustomerInfo> customerInfos);

    public void iNetFailure(String tag, String reason);

}
