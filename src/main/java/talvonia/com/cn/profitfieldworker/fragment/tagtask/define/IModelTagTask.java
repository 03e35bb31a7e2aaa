/*
 * Model contract for the tag task screen; adds nothing beyond IModelTaskInfo.
 */
package talvonia.com.cn.profitfieldworker.fragment.tagtask.define;

import talvonia.com.cn.profitfieldworker.common.base.define.IModelTaskInfo;

public interface IModelTagTask extends IModelTaskInfo {
}
