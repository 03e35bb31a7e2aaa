/*
 * Shows one task's details in one of three modes: creating a new task, modifying an open one, or
 * viewing a finished one. onCreate only hands the intent extras to the controller; layout setup
 * happens in initCreateView, initModifyView or initDoneView, and each of these ends in
 * initDataAndPubView for the shared parts. Title-button taps arrive in onMenuClick by tag, and
 * taps on the selection rows arrive in onClick by view id; both pass the three editable field
 * texts or the chosen values to the controller. Account and customer picks come back through
 * onActivityResult, the deadline through iDateSet. Back and the return button both end in
 * onFinish.
 */
package talvonia.com.cn.profitfieldworker.activity.details.imps;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.baseframework.base.plugin.ActivityFinder;
import com.app.baseframework.base.plugin.ViewFinder;
import com.app.baseframework.util.activityswitch.AcFinishBean;
import com.app.baseframework.util.activityswitch.AcSwitchBean;

import java.util.List;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.activity.account.imps.AccountListActivity;
import talvonia.com.cn.profitfieldworker.activity.customer.imps.CustomerListActivity;
import talvonia.com.cn.profitfieldworker.activity.details.define.ICtrlDetails;
import talvonia.com.cn.profitfieldworker.activity.details.define.IViewDetails;
import talvonia.com.cn.profitfieldworker.activity.details.plug.EditModifyMeditor;
import talvonia.com.cn.profitfieldworker.common.adapter.TaskLogAdapter;
import talvonia.com.cn.profitfieldworker.common.base.ProfitBaseActivity;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleDirect;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleType;
import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;
import talvonia.com.cn.profitfieldworker.common.info.TaskLogInfo;
import talvonia.com.cn.profitfieldworker.common.tools.MutiEditTextTool;
import talvonia.com.cn.profitfieldworker.common.user.UserManager;
import talvonia.com.cn.profitfieldworker.common.value.ConstantValue;
import talvonia.com.cn.profitfieldworker.common.view.DateSelectDialog;

@ActivityFinder(R.layout.activity_details)
public class DetailsActivity extends ProfitBaseActivity implements IViewDetails, DateSelectDialog.IDateSetListener {
    /**
     * Tags that name the title buttons. The strings passed to onShowTitleButton must match these,
     * because onMenuClick compares the incoming tag against them.
     */
    private static final String RETURN = "return";
    private static final String COMPLETED = "completed";
    private static final String COMMIT = "commit";
    private static final String SAVE = "save";


    /**
     * Built with no data in initDataAndPubView. postTaskLogList calls it directly, so log lists
     * can only be shown after one of the three init views has run.
     */
    TaskLogAdapter adapter;
    /**
     * Set only by bindingEditText, which only the modify view calls; in create and done modes it
     * stays null.
     */
    private EditModifyMeditor meditor;

    @ViewFinder(R.id.lv_task_log)
    private ListView mListView;

    @ViewFinder(R.id.iv_task_icon)
    private ImageView mTaskIcon;

    @ViewFinder(R.id.cb_stared)
    private CheckBox cbStared;
    @ViewFinder(R.id.tv_task_desc)
    private TextView tvTaskDesc;

    @ViewFinder(R.id.tv_details_customer)
    private TextView mEtDetailsCustomer;

    @ViewFinder(R.id.et_details_contact_method)
    private EditText mEtDetailsContactMethod;

    @ViewFinder(R.id.tv_details_account)
    private TextView mTvDetailsAccount;


    @ViewFinder(R.id.et_details_contact_name)
    private EditText mEtDetailsContactName;


    @ViewFinder(R.id.tv_details_deadline)
    private TextView mTvDetailsDeadline;


    @ViewFinder(R.id.et_details_task_desc)
    private EditText mEtDetailsTaskDesc;

    @ViewFinder(R.id.et_task_log)
    private EditText mETTasklog;

    @ViewFinder(R.id.btn_commit_log)
    private Button mBtnCommitLog;

    @ViewFinder(R.id.btn_call)
    private ImageButton mBtnCall;

    @ViewFinder(R.id.layout_select_account)
    private View mLayoutSelectAccount;

    @ViewFinder(R.id.layout_seclect_deadline)
    private View mLayoutSelectDeadline;

    @ViewFinder(R.id.layout_select_customer)
    private View mLayoutSelectCustomer;

    @ViewFinder(R.id.layout_task_log)
    private View layoutTaskLog;

    @ViewFinder(R.id.line_task_log)
    private View lineTaskLog;

    @ViewFinder(R.id.iv_details_completed)
    private View mIvCompleted;

    @ViewFinder(R.id.layout_edit_task_log)
    private View editTaskLog;

    @ViewFinder(R.id.iv_arrow_account)
    private View mImageArrowAccount;

    @ViewFinder(R.id.iv_arrow_deadline)
    private View mImageArrowDeadline;

    @ViewFinder(R.id.iv_arrow_customer)
    private View mImageArrowCustomer;

    /**
     * Created at field initialisation with this activity, so it already exists when onCreate runs.
     * Every user action is delegated to it.
     */
    private ICtrlDetails mCtrl = new CtrlDetailsImps(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras returns null when the intent carries no extras, and that null is passed on
        // unchanged.
        mCtrl.iStartParserBundle(getIntent().getExtras());
    }

    /**
     * 初始化配置
     */
    private void initConfig() {
        // Swaps the call button icon on every edit so it reflects whether a number is present.
        // Only onTextChanged does work.
        mEtDetailsContactMethod.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Trimmed, so a number of only spaces counts as empty and gets the no-number icon,
                // matching the empty check in the call handler.
                String num = mEtDetailsContactMethod.getText().toString().trim();
                if (num.length() == 0) {
                    mBtnCall.setImageResource(R.drawable.ic_btn_call_no_num);
                } else {
                    mBtnCall.setImageResource(R.drawable.ic_btn_call);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 初始化数据和公用视图
     *
     * @param taskInfo
     */
    private void initDataAndPubView(TaskInfo taskInfo) {
        // Every mode gets the return button because all three init views end here. Its RETURN tag
        // leads to onFinish.
        onShowTitleButton(R.drawable.ic_bar_return, TitleDirect.LEFT, TitleType.IMG, RETURN);

        // Both buttons route to onClick, which dispatches by view id.
        mBtnCommitLog.setOnClickListener(this);
        mBtnCall.setOnClickListener(this);
        mTaskIcon.setImageResource(taskInfo.getIconResId());
        tvTaskDesc.setText(taskInfo.taskTypeDesc);
        // 设置星标状态
        cbStared.setChecked(taskInfo.stared);
        // 设置为空adapter
        adapter = new TaskLogAdapter(this, null, R.layout.item_task_log);
        mListView.setAdapter(adapter);
        // 初始化配置
        initConfig();
        // 星标设置
        cbStared.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener is registered only after setChecked above, so loading the stored
                // star value does not call updateStar; only user toggles reach the controller.
                mCtrl.updateStar(isChecked);
            }
        });
    }

    @Override
    public void onMenuClick(String tag) {
        super.onMenuClick(tag);
        if (tag.equals(RETURN)) {
            onFinish();
        } else if (tag.equals(COMPLETED)) {
            // Arguments are always contact name, contact method, then task description, read
            // untrimmed.
            mCtrl.iStartDone(mEtDetailsContactName.getText().toString(),
                    mEtDetailsContactMethod.getText().toString(),
                    mEtDetailsTaskDesc.getText().toString());
        } else if (tag.equals(COMMIT)) {
            // COMMIT comes from the create view and SAVE from the modify view, yet both take the
            // same save call with the same three texts.
            mCtrl.iStartSave(mEtDetailsContactName.getText().toString(),
                    mEtDetailsContactMethod.getText().toString(),
                    mEtDetailsTaskDesc.getText().toString());

        } else if (tag.equals(SAVE)) {
            mCtrl.iStartSave(mEtDetailsContactName.getText().toString(),
                    mEtDetailsContactMethod.getText().toString(),
                    mEtDetailsTaskDesc.getText().toString());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The account, deadline and customer rows get this listener only in the create and modify
        // views, so in the done view those cases are never reached.
        switch (v.getId()) {
            // Account and customer pickers share one request code, so onActivityResult cannot tell
            // them apart by request code alone.
            case R.id.layout_select_account:
                // 跳转到账户选择页面
                openActivity(AcSwitchBean.obtain().addActivity(AccountListActivity.class).addRequestCode(ConstantValue.ACTIVITY_RETURN_CODE_DEATAILS));
                break;
            case R.id.layout_seclect_deadline:
                // 时间
                DateSelectDialog dateSelectDialog = new DateSelectDialog(this, this, true);
                dateSelectDialog.show();
                break;
            case R.id.layout_select_customer:
                openActivity(AcSwitchBean.obtain().addActivity(CustomerListActivity.class).addRequestCode(ConstantValue.ACTIVITY_RETURN_CODE_DEATAILS));
                break;
            case R.id.btn_call:
                // 拨打电话
                String tel = mEtDetailsContactMethod.getText().toString().trim();
                // A blank or whitespace-only number shows a toast and places no call.
                if (!tel.equals("")) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                    // CALL_PHONE is granted at run time: until it is, the tap asks for it, and a tap
                    // after the grant starts the call.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                    }
                } else {
                    iShowToast(R.string.toast_tel_null);
                }
                break;
            case R.id.btn_commit_log:
                // 提交日志
                String tasklog = mETTasklog.getText().toString().trim();
                // A blank log shows a toast; otherwise the controller records it, and the input is
                // cleared later in postTaskLogList.
                if (!tasklog.equals("")) {
                    mCtrl.iStartRecordLog(tasklog);
                } else {
                    iShowToast(R.string.toast_log_null);
                }
                break;
        }
    }

    /**
     * Used only by the done view. It disables the three fields and removes their focus so a
     * finished task cannot be edited.
     */
    private void notEditable() {
        mEtDetailsContactName.setEnabled(false);
        mEtDetailsContactName.setFocusable(false);

        mEtDetailsContactMethod.setEnabled(false);
        mEtDetailsContactMethod.setFocusable(false);

        mEtDetailsTaskDesc.setEnabled(false);
        mEtDetailsTaskDesc.setFocusable(false);
    }

    /**
     * Called by the modify and done views but not the create view, so a new task starts with empty
     * fields except the account name.
     */
    private void valueEditText(TaskInfo taskInfo) {
        mTvDetailsAccount.setText(taskInfo.accountName);
        mEtDetailsCustomer.setText(taskInfo.getCustomerName());
        mTvDetailsDeadline.setText(taskInfo.deadline);
        mEtDetailsContactName.setText(taskInfo.contactName);
        mEtDetailsContactMethod.setText(taskInfo.contactMethod);
        mEtDetailsTaskDesc.setText(taskInfo.taskDesc);
    }


    /**
     * 将可编辑输入框与标题栏关联
     */
    private void bindingEditText() {
        // The modify view adds the SAVE title button hidden. This mediator receives both the three
        // editable fields and the title manager.
        meditor = new EditModifyMeditor();
        MutiEditTextTool mutiEditTextTool = MutiEditTextTool.obtain();
        mutiEditTextTool.addEditText(mEtDetailsContactName);
        mutiEditTextTool.addEditText(mEtDetailsContactMethod);
        mutiEditTextTool.addEditText(mEtDetailsTaskDesc);
        meditor.setMutiEditTextTool(mutiEditTextTool);
        meditor.setTitleManager(mTitleManager);
    }

    @Override
    public void postTaskLogList(List<TaskLogInfo> list) {
        // The separator line is only ever shown, never hidden here. An empty list leaves it as it
        // was.
        if (list.size() != 0) {
            lineTaskLog.setVisibility(View.VISIBLE);
        }
        // The log input is cleared on every list delivery, so a successfully recorded log
        // disappears from the box.
        mETTasklog.setText("");
        adapter.setDataFresh(list);// 刷新日志列表
    }

    /**
     * Network failures are ignored by this view.
     */
    @Override
    public void iNetFailure(String result, String message) {

    }

    // 视图一
    @Override
    public void initCreateView(TaskInfo taskInfo) {
        // Create mode: the account defaults to the current user's full name. The log area is made
        // INVISIBLE, so it keeps its space, while the call button is GONE.
        onShowCenterTitle(R.string.title_new_creat);
        onShowTitleButton(R.string.btn_commit, TitleDirect.RIGHT, TitleType.TEXT, COMMIT);

        mTvDetailsAccount.setText(UserManager.getInstance().getAccountInfo().getFullName());

        layoutTaskLog.setVisibility(View.INVISIBLE);
        mBtnCall.setVisibility(View.GONE);
        // 监听
        mLayoutSelectAccount.setOnClickListener(this);
        mLayoutSelectDeadline.setOnClickListener(this);
        mLayoutSelectCustomer.setOnClickListener(this);
        initDataAndPubView(taskInfo);
    }

    // 视图二
    @Override
    public void initModifyView(TaskInfo taskInfo) {
        // Modify mode puts two buttons on the right; SAVE is hidden at first and COMPLETED stays
        // visible.
        onShowCenterTitle(R.string.title_task_details);
        onShowTitleButton(R.string.btn_completed, TitleDirect.RIGHT, TitleType.TEXT, COMPLETED);
        onShowTitleButton(R.drawable.ic_detail_trick, TitleDirect.RIGHT, TitleType.IMG, SAVE);
        onTitleButtonVisible(SAVE, false);

        valueEditText(taskInfo);
        bindingEditText();
        // 监听事件
        mLayoutSelectAccount.setOnClickListener(this);
        mLayoutSelectDeadline.setOnClickListener(this);
        mLayoutSelectCustomer.setOnClickListener(this);
        initDataAndPubView(taskInfo);
    }

    // 视图三
    @Override
    public void initDoneView(TaskInfo taskInfo) {
        // Done mode adds no right-side title buttons and no row listeners. It hides the selection
        // arrows and disables the star, so nothing can be changed.
        onShowCenterTitle(R.string.title_task_details);
        //去掉日志写入框
        mIvCompleted.setVisibility(View.VISIBLE);
        lineTaskLog.setVisibility(View.INVISIBLE);
        editTaskLog.setVisibility(View.GONE);
        cbStared.setEnabled(false);
        notEditable();
        valueEditText(taskInfo);
        //去掉修改栏
        mImageArrowAccount.setVisibility(View.GONE);
        mImageArrowDeadline.setVisibility(View.GONE);
        mImageArrowCustomer.setVisibility(View.GONE);

        initDataAndPubView(taskInfo);
    }

    @Override
    public void updateAccountName(String accountName) {
        mTvDetailsAccount.setText(accountName);
    }

    @Override
    public void updateClientName(String clientName) {
        mEtDetailsCustomer.setText(clientName);

    }

    /**
     * Moves focus from the edit fields to the icon's parent. The cast requires that parent to be a
     * ViewGroup.
     */
    @Override
    public void updateSuccess() {
        ((ViewGroup)mTaskIcon.getParent()).requestFocus();
    }


    @Override
    public void iDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        int month = monthOfYear + 1;
        // DatePicker months run 0 to 11, so the month is shifted; month and day are padded.
        // For example, year 2016, monthOfYear 2 and dayOfMonth 5 give "2016-03-05".
        String datetime = (year + "-" + (month < 10 ? "0" + month : month) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth));
        // The controller gets the new deadline before the label shows it.
        mCtrl.updateDeadline(datetime);
        mTvDetailsDeadline.setText(datetime);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever its request or result code; filtering is left to the
        // controller.
        mCtrl.iStartParserResult(requestCode, resultCode, data);
    }

    // 返回键监听
    @Override
    public void onBackPressed() {
        // Routing back through onFinish means a hardware back press reports modifications the same
        // way as the return button.
        onFinish();
    }

    /**
     * The controller decides whether the caller sees ACTIVITY_RETURN_RESULT_DETAILS or no result
     * code.
     */
    private void onFinish() {
        if (mCtrl.iHasModified()) {
            // The result code is sent only when the controller reports a change, so the caller
            // can tell whether anything was modified.
            finishActivity(AcFinishBean.obtain().addResultCode(ConstantValue.ACTIVITY_RETURN_RESULT_DETAILS));
        } else {
            finishActivity(AcFinishBean.obtain());
        }
    }
}
