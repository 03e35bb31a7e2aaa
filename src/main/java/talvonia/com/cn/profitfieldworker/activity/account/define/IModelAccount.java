/*
 * Model contract: a single call that loads the employee list.
 */
package talvonia.com.cn.profitfieldworker.activity.account.define;

public interface IModelAccount {

    void getEmployeeList();
}
