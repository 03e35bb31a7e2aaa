/*
 * Model contract for task details: fetching and adding task logs by task id, and saving or
 * completing a whole task.
 */
package talvonia.com.cn.profitfieldworker.activity.details.define;

import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;

public interface IModelDetails {

	//开始请求日志列表
	public void getLogList(int taskId);

	//开始添加日志
	public void recordLog(int taskId, String logMsg);

	//开始保存
	public void saveTask(TaskInfo taskInfo);

	//开始完结
	public void doneTask(TaskInfo taskInfo);
}
