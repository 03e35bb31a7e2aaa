/*
 * View contract for the account list: show the loaded employees and return the one the user picks.
 */
package talvonia.com.cn.profitfieldworker.activity.account.define;

import com.app.baseframework.base.mvp.define.IViewBase;

import java.util.List;

import talvonia.com.cn.profitfieldworker.common.info.EmployeeInfo;

public interface IViewAccount extends IViewBase {

    void postEmployeeList(List<EmployeeInfo> employeeInfos);

    void selectAccount(EmployeeInfo employeeInfo);
}
