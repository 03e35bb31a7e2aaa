/*
 * Shows the settings screen: its title-bar return button closes it, and its three rows cover phone
 * change, password change and logout. onCreate sets up the title first and the row listeners
 * second. Title-bar taps come back through onMenuClick by tag, and row taps through onClick by
 * view id. The logout row asks for confirmation in a TalvoniaAlertDialog before it leaves for
 * LoginActivity.
 */
package talvonia.com.cn.profitfieldworker.activity.settings.imps;

import android.os.Bundle;
import android.view.View;

import com.app.baseframework.base.plugin.ActivityFinder;
import com.app.baseframework.base.plugin.ViewFinder;
import com.app.baseframework.util.activityswitch.AcFinishBean;
import com.app.baseframework.util.activityswitch.AcSwitchBean;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.activity.login.imps.LoginActivity;
import talvonia.com.cn.profitfieldworker.common.base.OutsideBaseApplication;
import talvonia.com.cn.profitfieldworker.common.base.ProfitBaseActivity;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleDirect;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleType;
import talvonia.com.cn.profitfieldworker.common.user.UserManager;
import talvonia.com.cn.profitfieldworker.common.view.TalvoniaAlertDialog;

/**
 * 设置页面
 */
@ActivityFinder(R.layout.activity_settings)
public class SettingsActivity extends ProfitBaseActivity implements View.OnClickListener {

    @ViewFinder(R.id.btn_modify_phone)
    private View btn_modify_phone;
    @ViewFinder(R.id.btn_modify_password)
    private View btn_modify_password;
    @ViewFinder(R.id.btn_delete_account)
    private View btn_delete_account;

    /**
     * Links the return button created in initeView to the check in onMenuClick.
     */
    private static final String RETURN = "return";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initeView();
        initEvent();
    }

    private void initeView() {
        onShowCenterTitle(R.string.title_settings);
        onShowTitleButton(R.drawable.ic_bar_return, TitleDirect.LEFT, TitleType.IMG, RETURN);
    }

    private void initEvent() {
        btn_modify_phone.setOnClickListener(this);
        btn_modify_password.setOnClickListener(this);
        btn_delete_account.setOnClickListener(this);
    }

    @Override
    public void onMenuClick(String tag) {
        super.onMenuClick(tag);
        //返回
        if (tag.equals(RETURN)) {
            finishActivity(AcFinishBean.obtain());
        }
    }

    @Override
    public void onClick(View v) {
        // The base activity handles the click first, and then the row is chosen by view id; any id
        // not listed falls through with no action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_modify_phone:
                iShowToast("暂不支持修改手机号");
                break;
            // The password row only shows a not-supported toast and does not open
            // ModifyPasswordActivity.
            case R.id.btn_modify_password:
                iShowToast("暂不支持修改密码");
                break;
            case R.id.btn_delete_account:
                new TalvoniaAlertDialog(this, TalvoniaAlertDialog.CONFIRM)
                        .setTitle("是否退出登录?")
                        .setOnTalvoniaDialogClickListener(new TalvoniaAlertDialog.OnTalvoniaDialogClick() {
                            @Override
                            public void onClickPositive() {
                                // Only the positive button runs this sequence. It first opens
                                // LoginActivity, then clears the other activities through
                                // OutsideBaseApplication, and last marks the user logged out in
                                // UserManager.
                                SettingsActivity.this.openActivity(AcSwitchBean.obtain().addActivity(LoginActivity.class));
                                OutsideBaseApplication.onClearOtherActivity();
                                UserManager.getInstance().setLogout();
                            }
                        })
                        .show();
                break;
        }
    }
}
