/*
 * Login screen that reads the account and password fields and forwards them to its controller when
 * the login button is clicked. The controller, created in onCreate, calls back into this activity
 * to prefill the account name, show toasts and loading, and open the main page.
 */
package talvonia.com.cn.profitfieldworker.activity.login.imps;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.baseframework.base.plugin.ActivityFinder;
import com.app.baseframework.base.plugin.ViewFinder;
import com.app.baseframework.util.activityswitch.AcSwitchBean;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.activity.login.define.ICtrlLogin;
import talvonia.com.cn.profitfieldworker.activity.login.define.IViewLogin;
import talvonia.com.cn.profitfieldworker.activity.main.imps.MainPageActivity;
import talvonia.com.cn.profitfieldworker.common.base.ProfitBaseActivity;

/**
 * 登录Activity
 *
 */
@ActivityFinder(value = R.layout.activity_login)
public class LoginActivity extends ProfitBaseActivity implements IViewLogin, View.OnClickListener{
    //view
    @ViewFinder(value = R.id.et_account)
    private EditText et_account;
    @ViewFinder(value = R.id.et_password)
    private EditText et_password;
    @ViewFinder(value = R.id.btn_login)
    private Button btn_login;

    //controller
    private ICtrlLogin mCtrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCtrl = new CtrlLoginImps(this);
        // Passed null because this screen reads no extras; the call is what leads to
        // iFillAccountName with the last username.
        mCtrl.iStartParserBundle(null);
        initEvent();
    }

    /**
     * 初始化事件
     */
    private void initEvent(){
        btn_login.setOnClickListener(this);
    }

    @Override
    public void iGoHome() {
        this.openActivity(AcSwitchBean.obtain().addActivity(MainPageActivity.class).setCloseFront(true));
    }

    @Override
    public void iFillAccountName(String userName) {
        // Both fields are checked because the prefill writes one and focuses the other.
        if(et_account != null && et_password != null){
            et_account.setText(userName);
            // After the account is filled in, focus moves to the password field, so a returning
            // user only types the password.
            et_password.requestFocus();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_login:
                // Field text is passed as is; the empty checks and toasts live in the controller.
                mCtrl.iStartLogin(et_account.getText().toString(), et_password.getText().toString());
                break;
        }
    }
}
