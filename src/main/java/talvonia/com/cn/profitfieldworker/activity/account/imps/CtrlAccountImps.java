/*
 * Presenter between the account list view and its model. It shows a loading indicator while the
 * model loads employees and hides it on either outcome.
 */
package talvonia.com.cn.profitfieldworker.activity.account.imps;

import java.util.List;

import talvonia.com.cn.profitfieldworker.activity.account.define.ICtrlAccount;
import talvonia.com.cn.profitfieldworker.activity.account.define.IModelAccount;
import talvonia.com.cn.profitfieldworker.activity.account.define.IViewAccount;
import talvonia.com.cn.profitfieldworker.common.info.EmployeeInfo;

public class CtrlAccountImps implements ICtrlAccount {

    IViewAccount mView;
    IModelAccount mModel;

    public CtrlAccountImps(IViewAccount iViewAccount) {
        this.mView = iViewAccount;
        // The model gets this controller so it can report back through getSuccess or iNetFailure.
        mModel = new ModelAccountImps(this);
    }

    @Override
    public void getEmployeeList() {
        mView.iShowLoading(true);
        mModel.getEmployeeList();
    }

    @Override
    public void getSuccess(List<EmployeeInfo> employeeInfos) {
        mView.iShowLoading(false);
        mView.postEmployeeList(employeeInfos);
    }

    @Override
    public void iNetFailure(String tag, String msg) {
        // Only the indicator is hidden; tag and msg are not shown to the user.
        mView.iShowLoading(false);
    }
}
