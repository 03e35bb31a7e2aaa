/*
 * Controller of the login screen: it checks the account and password, shows loading and hands both
 * to the model, then on the model's reply either stores the account and goes home or hides loading
 * and shows the error. It builds its own ModelLoginImps with itself as the callback target, so
 * results come back through iLoginSuccess and iLoginFailure.
 */
package talvonia.com.cn.profitfieldworker.activity.login.imps;

import android.os.Bundle;
import android.text.TextUtils;

import com.app.baseframework.base.mvp.imp.SYBaseController;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.activity.login.define.ICtrlLogin;
import talvonia.com.cn.profitfieldworker.activity.login.define.IModelLogin;
import talvonia.com.cn.profitfieldworker.activity.login.define.IViewLogin;
import talvonia.com.cn.profitfieldworker.common.user.UserManager;
import talvonia.com.cn.profitfieldworker.common.user.bean.AccountBean;

/**
 * 登录逻辑层实现类
 *
 */
public class CtrlLoginImps extends SYBaseController implements ICtrlLogin {
    private IViewLogin mView;
    private IModelLogin mModel;

    public CtrlLoginImps(IViewLogin view){
        this.mModel = new ModelLoginImps(this);
        this.mView = view;
    }

    @Override
    public void iStartLogin(String mobile, String password) {
        // An empty account stops here with a toast and never reaches the model; the password is
        // checked only after the account passes.
        if(TextUtils.isEmpty(mobile) || !isAccountValid(mobile)){
            mView.iShowToast(R.string.login_account_empty);
            return;
        }

        if(TextUtils.isEmpty(password) || !isPasswordValid(password)){
            mView.iShowToast(R.string.login_password_empty);
            return;
        }

        mView.iShowLoading(true);
        mModel.iLogin(mobile, password);
    }

    @Override
    public void iLoginSuccess(AccountBean accountBean) {
        if(accountBean != null){
            // MainPageActivity reads the full name from UserManager in onResume, so the account
            // has to be stored before iGoHome opens it.
            UserManager.getInstance().setLogin(accountBean);
            mView.iShowLoading(false);
            mView.iGoHome();
        }
    }

    @Override
    public void iLoginFailure(String errorMsg) {
        mView.iShowLoading(false);
        mView.iShowToast(errorMsg);
    }

    @Override
    public void iStartParserBundle(Bundle bundle){
        super.iStartParserBundle(bundle);
        // LoginActivity calls this with a null bundle right after creating the controller, which
        // is what prefills the last username.
        mView.iFillAccountName(UserManager.getInstance().getLastUsername());
    }

    /**
     * 判断帐号是否合法
     * @param mobile
     * @return
     */
    private boolean isAccountValid(String mobile){
        return true;
    }

    /**
     * 判断密码是否合法
     * @param password
     * @return
     */
    private boolean isPasswordValid(String password){
        return true;
    }
}
