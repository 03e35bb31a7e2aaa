package talvonia.com.cn.profitfieldworker.fragment.done.define;

import talvonia.com.cn.profitfieldworker.common.base.define.IModelTaskInfo;

/**
 * 获取完成任务的Model接口层
 */
public interface IModelDone extends IModelTaskInfo {
}
