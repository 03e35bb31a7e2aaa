/*
 * Controller contract for the undo list, adding completion of one task and its success callback.
 */
package talvonia.com.cn.profitfieldworker.fragment.undo.define;

import talvonia.com.cn.profitfieldworker.common.base.define.ICtrlTaskInfo;
import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;

public interface ICtrlFirst extends ICtrlTaskInfo {

    void doneTask(TaskInfo mTaskInfo);

    void doneTaskSuccess(String tag);

}
