/*
 * View contract for the task details screen: three set-up methods choose the create, edit or done
 * layout, and the rest refresh the recorder, customer, log list, save result and network errors.
 */
package talvonia.com.cn.profitfieldworker.activity.details.define;

import com.app.baseframework.base.mvp.define.IViewBase;

import java.util.List;

import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;
import talvonia.com.cn.profitfieldworker.common.info.TaskLogInfo;

public interface IViewDetails extends IViewBase {

	//显示保存成功
	public void updateSuccess();

	//显示创建页面
	public void initCreateView(TaskInfo taskInfo);

	//显示编辑页面
	public void initModifyView(TaskInfo taskInfo);

	//显示完成页面
	public void initDoneView(TaskInfo taskInfo);

	//更新记录员
	public void updateAccountName(String userName);

	//更新客户
	public void updateClientName(String clientName);

	//显示日志
	public void postTaskLogList(List<TaskLogInfo> taskLogInfos);

	public void iNetFailure(String taskCode, String msg);
}
