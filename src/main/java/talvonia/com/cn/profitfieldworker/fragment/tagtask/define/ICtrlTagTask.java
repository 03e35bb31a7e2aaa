/*
 * Controller contract for the tag task screen; adds nothing beyond ICtrlTaskInfo.
 */
package talvonia.com.cn.profitfieldworker.fragment.tagtask.define;

import talvonia.com.cn.profitfieldworker.common.base.define.ICtrlTaskInfo;

public interface ICtrlTagTask extends ICtrlTaskInfo {
}
