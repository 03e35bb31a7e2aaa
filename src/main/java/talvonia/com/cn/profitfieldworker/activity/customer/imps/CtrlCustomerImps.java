/*
 * Presenter between the customer view and its model: it shows a loading indicator and asks the
 * model for customers. On the model's success callback it hides the indicator and hands the list
 * to the view.
 */
package talvonia.com.cn.profitfieldworker.activity.customer.imps;

import java.util.List;

import talvonia.com.cn.profitfieldworker.activity.customer.define.ICtrlCustomer;
import talvonia.com.cn.profitfieldworker.activity.customer.define.IModelCustomer;
import talvonia.com.cn.profitfieldworker.activity.customer.define.IViewCustomer;
import talvonia.com.cn.profitfieldworker.common.info.CustomerInfo;

public class CtrlCustomerImps implements ICtrlCustomer {

    IViewCustomer mView;

    IModelCustomer mModel;

    public CtrlCustomerImps(IViewCustomer view) {
        mView = view;
        // The model keeps this controller so it can report back, so creating it here ties the two
        // together; each controller owns its own model.
        mModel = new ModelCustomerImps(this);
    }

    @Override
    public void getCustomerList() {
        mView.iShowLoading(true);
        mModel.getCustomerList();
    }

    @Override
    public void getSuccess(List<CustomerInfo> customerInfos) {
        mView.iShowLoading(false);
        mView.postCustomerList(customerInfos);
    }

    @Override
    public void iNetFailure(String tag, String reason) {
        // On failure only the loading indicator is hidden; the tag and reason are not passed on,
        // so the view's list stays as it was.
        mView.iShowLoading(false);
    }

}
