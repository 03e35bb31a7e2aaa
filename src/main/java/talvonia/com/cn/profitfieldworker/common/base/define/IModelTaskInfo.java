/*
 * Model contract with one call that requests the task list under tag cb.
 */
package talvonia.com.cn.profitfieldworker.common.base.define;

public interface IModelTaskInfo {

    void getTaskList(String cb) ;

}
