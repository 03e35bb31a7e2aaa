/*
 * View contract for the undo list, adding removal of a completed row.
 */
package talvonia.com.cn.profitfieldworker.fragment.undo.define;

import talvonia.com.cn.profitfieldworker.common.base.define.IViewTaskInfo;

public interface IViewFirst extends IViewTaskInfo {

    void deleteDoneTask(String tag);
}
