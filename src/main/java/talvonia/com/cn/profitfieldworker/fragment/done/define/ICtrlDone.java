package talvonia.com.cn.profitfieldworker.fragment.done.define;

import talvonia.com.cn.profitfieldworker.common.base.define.ICtrlTaskInfo;

/**
 * 获取已完成的任务Controller接口层
 */
public interface ICtrlDone extends ICtrlTaskInfo {

}
