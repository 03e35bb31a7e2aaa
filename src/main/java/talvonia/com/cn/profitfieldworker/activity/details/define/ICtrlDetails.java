/*
 * Controller contract for the task details screen. Besides deadline, star and modified-state
 * calls, it groups the requests the view makes (finish, save, add log) apart from the model's
 * callbacks for save success, loaded logs, an added log and network failure.
 */
package talvonia.com.cn.profitfieldworker.activity.details.define;

import com.app.baseframework.base.mvp.define.ICtrlBase;

import java.util.List;

import talvonia.com.cn.profitfieldworker.common.info.TaskLogInfo;

public interface ICtrlDetails extends ICtrlBase {

	public void updateDeadline(String deadline);

	public void updateStar(boolean mSwitchchecked);

	/**
	 * Tells the caller whether any save was started while this screen was open.
	 */
	public boolean iHasModified();

	//****************************************对外接口************************************************

	//完成任务
	public void iStartDone(String contractName, String contractTel, String editEvaluate);

	//保存进度
	public void iStartSave(String contractName, String contractTel, String editEvaluate);

	//开始添加日志
	public void iStartRecordLog(String logMsg);

	//****************************************对内接口************************************************

	//保存成功
	public void iSaveSuccess(String taskCode, String msg);

	//日志列表请求成功
	public void iGetLogListSuccess(List<TaskLogInfo> taskLogInfos);

	//添加日志成功
	public void iRecordLogSuccess(TaskLogInfo taskLogInfo);

	//网络请求失败
	public void iNetFailure(String taskCode, String msg);

}
