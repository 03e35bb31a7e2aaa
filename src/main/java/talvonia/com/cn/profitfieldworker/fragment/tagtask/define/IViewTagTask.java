/*
 * View contract for the tag task screen; adds nothing beyond IViewTaskInfo.
 */
package talvonia.com.cn.profitfieldworker.fragment.tagtask.define;

import talvonia.com.cn.profitfieldworker.common.base.define.IViewTaskInfo;

public interface IViewTagTask extends IViewTaskInfo {

}
