/*
 * Controller contract for the account list: start the employee load and receive its success or
 * failure.
 */
package talvonia.com.cn.profitfieldworker.activity.account.define;

import java.util.List;

import talvonia.com.cn.profitfieldworker.common.info.EmployeeInfo;

public interface ICtrlAccount {

    void getEmployeeList();

    void getSuccess(List<EmployeeInfo> employeeInfos);

    void iNetFailure(String tag, String msg);

}
