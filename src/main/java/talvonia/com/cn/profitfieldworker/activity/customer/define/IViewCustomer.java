/*
 * View contract for the customer picker: it receives the loaded list to show and handles the user
 * choosing one customer.
 */
package talvonia.com.cn.profitfieldworker.activity.customer.define;

import com.app.baseframework.base.mvp.define.IViewBase;

import java.util.List;

import talvonia.com.cn.profitfieldworker.common.info.CustomerInfo;

public interface IViewCustomer extends IViewBase {

    public void postCustomerList(List<CustomerInfo> customerInfos);

    public void selectCustomer(CustomerInfo customerInfo);

}
