/*
 * Presenter for creating, editing and finishing a task. It reads the task from the starting
 * bundle, fills in the default recorder and customer, and picks create, edit or done mode, stored
 * in mTaskType. In edit mode (1), each change of customer, recorder or deadline, and each change
 * of star, is sent as a save at once. Save and done requests come from the view along with the
 * contact fields. The model's callbacks hide the loading indicator and then either refresh the
 * view or close the screen with a result code.
 */
package talvonia.com.cn.profitfieldworker.activity.details.imps;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.app.baseframework.base.mvp.imp.SYBaseController;
import com.app.baseframework.util.activityswitch.AcFinishBean;

import java.util.ArrayList;
import java.util.List;

import talvonia.com.cn.profitfieldworker.activity.details.define.ICtrlDetails;
import talvonia.com.cn.profitfieldworker.activity.details.define.IModelDetails;
import talvonia.com.cn.profitfieldworker.activity.details.define.IViewDetails;
import talvonia.com.cn.profitfieldworker.common.info.CustomerInfo;
import talvonia.com.cn.profitfieldworker.common.info.EmployeeInfo;
import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;
import talvonia.com.cn.profitfieldworker.common.info.TaskLogInfo;
import talvonia.com.cn.profitfieldworker.common.user.UserManager;
import talvonia.com.cn.profitfieldworker.common.value.ConstantValue;

public class CtrlDetailsImps extends SYBaseController implements ICtrlDetails {

	//新建时默认类型，1保存操作，2提交完成
	private int mTaskType = -1;
	private boolean mModified = false;//是否修改过任务

	/**
	 * Customer and recorder for the task; results from the picker screens replace them, and their
	 * values are copied into mTaskInfo.
	 */
	private CustomerInfo mCustomerInfo;
	private EmployeeInfo mEmployeeInfo;
	private TaskInfo mTaskInfo;

	private IViewDetails mView;
	private IModelDetails mModel;

	/**
	 * Log list from the last load; it stays null until loaded, and a newly recorded log is
	 * appended to it.
	 */
	private List<TaskLogInfo> mTaskLogInfos;
	private Handler mTaskRunnableHandler = new Handler();

	public CtrlDetailsImps(IViewDetails view) {
		this.mView = view;
		this.mModel = new ModelDetailsImps(this);
	}

	/**
	 * 接收传递过来的信息
	 */
	@Override
	public void iStartParserBundle(Bundle bundle) {
		if (bundle != null) {
			// A missing type defaults to "", which distinguishType treats like any non-create
			// mode.
			String type = bundle.getString("type", "");
			// When the bundle or the task is missing, no view set-up method is called.
			mTaskInfo = (TaskInfo) bundle.getSerializable("taskInfo");
			if (mTaskInfo != null) {
				if (mTaskInfo.status == TaskInfo.TASK_STATUS_UNDO && mTaskInfo.accountId == 0) {//未指定记录人时默认当前账号
					mTaskInfo.accountId = UserManager.getInstance().getAccountInfo().getAccountId();
					mTaskInfo.accountName = UserManager.getInstance().getAccountInfo().getFullName();
				}

				//记录人
				mEmployeeInfo = EmployeeInfo.obtain();
				// The recorder and customer holders start from the task's own values, so they hold
				// the current choice before any picker returns.
				mEmployeeInfo.id = mTaskInfo.accountId;
				mEmployeeInfo.name = mTaskInfo.accountName;

				//客户
				mCustomerInfo = CustomerInfo.obtain();
				mCustomerInfo.id = mTaskInfo.customerId;
				mCustomerInfo.name = mTaskInfo.getCustomerName();
				distinguishType(type, mTaskInfo.status);
			}
		}
	}

	/**
	 * 区分操作类型
	 */
	private void distinguishType(String type, int taskStatus) {
		// Only the exact string "creat" selects create mode, and create mode requests no logs.
		if (type.equals("creat")) {
			//新建任务
			mTaskType = -1;
			mView.initCreateView(mTaskInfo);
		} else {
			// A status that is neither undo nor done leaves mTaskType at -1 and sets up no view,
			// but the logs are still requested.
			if (taskStatus == TaskInfo.TASK_STATUS_UNDO) {
				//进行中的任务
				mTaskType = 1;
				mView.initModifyView(mTaskInfo);
			} else if (taskStatus == TaskInfo.TASK_STATUS_DONE) {
				//已完成的任务
				mTaskType = 2;
				mView.initDoneView(mTaskInfo);
			}

			mModel.getLogList(mTaskInfo.id);
		}

	}

	@Override
	public void iStartParserResult(int requestCode, int resultCode, Intent data) {
		// super runs first so the base controller sees every result; here only results carrying
		// extras are handled.
		super.iStartParserResult(requestCode, resultCode, data);
		if (data != null) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				// The result code set by CustomerListActivity.selectCustomer.
				if (resultCode == ConstantValue.ACTIVITY_RETURN_RESULT_CUSTOMER) {//更换客户
					mCustomerInfo = (CustomerInfo) bundle.getSerializable("customerInfo");
					// The chosen customer's id and name are copied into the task. modifyData then
					// saves at once in edit mode; in other modes the change waits for the next
					// explicit save.
					mTaskInfo.customerId = mCustomerInfo.id;
					mTaskInfo.setCustomerName(mCustomerInfo.name);
					mView.updateClientName(mCustomerInfo.name);
					modifyData();
				} else if (resultCode == ConstantValue.ACTIVITY_RETURN_RESULT_ACCOUNT) {//更换记录人
					mEmployeeInfo = (EmployeeInfo) bundle.getSerializable("employeeInfo");
					// Same as the customer case but for the recorder, read under the key
					// "employeeInfo".
					mTaskInfo.accountId = mEmployeeInfo.id;
					mTaskInfo.accountName = mEmployeeInfo.name;
					mView.updateAccountName(mEmployeeInfo.name);
					modifyData();
				}
			}
		}
	}

	@Override
	public void iStartSave(String contractName, String contractTel, String editEvaluate) {
		bindTaskData(contractName, contractTel, editEvaluate);
		mView.iShowLoading(true);
		mModel.saveTask(mTaskInfo);
		// mModified is set as soon as the request is sent, whatever its outcome.
		mModified = true;
	}

	@Override
	public void iStartDone(String contractName, String contractTel, String editEvaluate) {
		bindTaskData(contractName, contractTel, editEvaluate);
		// The request carries status done; locally the status goes back once it is sent, so a
		// failed request leaves the task as it was.
		int status = mTaskInfo.status;
		mTaskInfo.status = TaskInfo.TASK_STATUS_DONE;
		mView.iShowLoading(true);
		mModel.doneTask(mTaskInfo);
		mTaskInfo.status = status;
	}

	private void bindTaskData(String contractName, String contractTel, String editEvaluate) {
		// Contact name, contact method and description come from the view's fields and overwrite
		// the task's values before each save or done request.
		mTaskInfo.contactName = contractName;
		mTaskInfo.contactMethod = contractTel;
		mTaskInfo.taskDesc = editEvaluate;
	}

	/**
	 * 修改完信息后保存任务
	 */
	private void modifyData() {
		// Only edit mode (1) saves on each change; in create mode (-1) and done mode (2) the
		// change stays in mTaskInfo only.
		if (mTaskType == 1) {
			mView.iShowLoading(true);
			mModel.saveTask(mTaskInfo);
			if (!mModified)
				mModified = true;
		}
	}

	@Override
	public void iGetLogListSuccess(List<TaskLogInfo> taskLogInfos) {
		// The list is kept so iRecordLogSuccess can append to it instead of reloading.
		this.mTaskLogInfos = taskLogInfos;
		mView.postTaskLogList(taskLogInfos);
	}

	@Override
	public void iStartRecordLog(String logMsg) {
		mView.iShowLoading(true);
		mModel.recordLog(mTaskInfo.id, logMsg);
	}

	@Override
	public void iRecordLogSuccess(TaskLogInfo taskLogInfo) {
		mView.iShowLoading(false);
		// If logs were never loaded, as in create mode, a new list is started here so the first
		// log can be added.
		if (mTaskLogInfos == null) {
			mTaskLogInfos = new ArrayList<TaskLogInfo>();
		}
		mTaskLogInfos.add(taskLogInfo);
		mView.postTaskLogList(mTaskLogInfos);
	}

	@Override
	public void iSaveSuccess(String taskCode, String msg) {
		mView.iShowLoading(false);
		// Only a "save" in in-progress mode keeps the screen open; every other success closes it
		// with its result code.
		if (taskCode.equals("save") && mTaskType == 1) {
			// For example, a "save" with mTaskType 1 stays open and shows success, while the same
			// "save" in create mode (-1) closes the screen.
			mView.updateSuccess();
		} else {
			mView.finishActivity(AcFinishBean.obtain().addResultCode(ConstantValue.ACTIVITY_RETURN_RESULT_DETAILS));
		}
	}

	@Override
	public void iNetFailure(String taskCode, String msg) {
		mView.iShowLoading(false);
		// The task code and message pass through unchanged so the view can tell which request
		// failed.
		mView.iNetFailure(taskCode, msg);
	}

	@Override
	public void updateDeadline(String deadline) {
		// The deadline is always written, even when unchanged, and in edit mode it triggers a
		// save.
		mTaskInfo.deadline = deadline;
		modifyData();
	}

	@Override
	public void updateStar(boolean star) {
		// Unlike the deadline, an unchanged star value is skipped, so setting the same state sends
		// no save.
		if (mTaskInfo.stared != star) {
			mTaskInfo.stared = star;
			modifyData();
		}
	}

	@Override
	public boolean iHasModified() {
		// True once any save has been started on this screen, including the automatic saves from
		// modifyData; done requests do not set it.
		return mModified;
	}
}
