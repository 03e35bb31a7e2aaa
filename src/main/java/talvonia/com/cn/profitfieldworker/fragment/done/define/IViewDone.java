package talvonia.com.cn.profitfieldworker.fragment.done.define;

import talvonia.com.cn.profitfieldworker.common.base.define.IViewTaskInfo;

/**
 * 获取已完成的任务View接口层
 */
public interface IViewDone extends IViewTaskInfo {

}
