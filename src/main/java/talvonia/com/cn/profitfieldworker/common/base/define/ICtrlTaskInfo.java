/*
 * Controller contract for task lists: getTaskList starts a request tagged cb, and getSuccess or
 * getFailure report how it ended.
 */
package talvonia.com.cn.profitfieldworker.common.base.define;

import java.util.List;

import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;

public interface ICtrlTaskInfo {

    void getTaskList(String cb) ;

    void getSuccess(String cb,List<TaskInfo> list) ;

    void getFailure(String cb, String err) ;

}
