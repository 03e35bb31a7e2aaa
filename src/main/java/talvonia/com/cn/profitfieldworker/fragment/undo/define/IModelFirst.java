/*
 * Model contract for the undo list, adding a request to mark one task done.
 */
package talvonia.com.cn.profitfieldworker.fragment.undo.define;

import talvonia.com.cn.profitfieldworker.common.base.define.IModelTaskInfo;
import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;

public interface IModelFirst extends IModelTaskInfo {

    void doneTask(TaskInfo mTaskInfo);

}
