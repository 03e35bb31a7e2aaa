/*
 * View contract on top of IViewBase that receives either the task list or an error text, each
 * tagged with the request's cb.
 */
package talvonia.com.cn.profitfieldworker.common.base.define;

import com.app.baseframework.base.mvp.define.IViewBase;

import java.util.List;

import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;

public interface IViewTaskInfo extends IViewBase{

    void postTaskList(String cb, List<TaskInfo> list) ;

    void iNetFailure(String cb, String err) ;
}
