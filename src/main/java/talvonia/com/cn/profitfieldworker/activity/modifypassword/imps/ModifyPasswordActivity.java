/*
 * Shows a password-change form and sends both of its buttons back to SettingsActivity. The three
 * EditText fields and two buttons are taken from the layout named in @ActivityFinder through
 * @ViewFinder. onCreate makes this activity the click listener, and onClick chooses the action by
 * view id.
 */
package talvonia.com.cn.profitfieldworker.activity.modifypassword.imps;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.baseframework.base.plugin.ActivityFinder;
import com.app.baseframework.base.plugin.ViewFinder;
import com.app.baseframework.util.activityswitch.AcSwitchBean;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.activity.settings.imps.SettingsActivity;
import talvonia.com.cn.profitfieldworker.common.base.ProfitBaseActivity;

@ActivityFinder(R.layout.activity_modify_password)
public class ModifyPasswordActivity extends ProfitBaseActivity implements View.OnClickListener {

    @ViewFinder(R.id.btn_return)
    private View btn_return;
    @ViewFinder(R.id.et_original_password)
    private EditText et_original_password;
    @ViewFinder(R.id.et_new_password)
    private EditText et_new_password;
    @ViewFinder(R.id.et_confirm_password)
    private EditText et_confirm_password;
    @ViewFinder(R.id.btn_confirm_modify)
    private Button btn_confirm_modify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are attached after super.onCreate because the @ViewFinder fields must already
        // hold their views, or setOnClickListener would throw.
        initEvent();
    }

    private void initEvent() {
        btn_return.setOnClickListener(this);
        btn_confirm_modify.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                openActivity(AcSwitchBean.obtain().addActivity(SettingsActivity.class).setCloseFront(true));
                break;
            // Confirm takes the same route as return and opens SettingsActivity with
            // setCloseFront(true).
            case R.id.btn_confirm_modify:
                openActivity(AcSwitchBean.obtain().addActivity(SettingsActivity.class).setCloseFront(true));
                break;
        }
    }
}
