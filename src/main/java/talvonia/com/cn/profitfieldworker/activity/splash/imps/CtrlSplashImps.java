/*
 * Decides where the splash screen goes next. A logged-in user has the token checked over the
 * network, and anyone else is sent to login. ModelSplashImps reports the check back through
 * validiSuccess or validiFailure. Each outcome schedules one delayed openActivity on the view,
 * which replaces the splash with MainPageActivity or LoginActivity.
 */
package talvonia.com.cn.profitfieldworker.activity.splash.imps;

import android.os.Bundle;
import android.os.Handler;

import com.app.baseframework.base.mvp.imp.SYBaseController;
import com.app.baseframework.util.activityswitch.AcSwitchBean;

import talvonia.com.cn.profitfieldworker.activity.login.imps.LoginActivity;
import talvonia.com.cn.profitfieldworker.activity.main.imps.MainPageActivity;
import talvonia.com.cn.profitfieldworker.activity.splash.define.ICtrlSplash;
import talvonia.com.cn.profitfieldworker.activity.splash.define.IModelSplash;
import talvonia.com.cn.profitfieldworker.activity.splash.define.IViewSplash;
import talvonia.com.cn.profitfieldworker.common.user.UserManager;

/**
 * 闪屏页面控制层
 */
public class CtrlSplashImps extends SYBaseController implements ICtrlSplash {

    private IViewSplash mView = null;
    private IModelSplash mModel = null;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * this controller, which is the thread constructing SplashActivity.
     */
    private Handler handler = new Handler() {};

    /**
     * Delay in milliseconds before navigating, so the splash stays on screen at least one second
     * after the decision.
     */
    private static final int WAIT_SIZE = 1000;

    public CtrlSplashImps(IViewSplash view) {
        mView = view;
        // The model is given this controller as its callback target.
        mModel = new ModelSplashImps(this);
    }

    @Override
    public void iStartParserBundle(Bundle bundle) {
        super.iStartParserBundle(bundle);
        if (UserManager.getInstance().isLoginStatus()) {
            mModel.validiToken();
        } else {
            switchToLogin();
        }
    }

    @Override
    public void validiSuccess() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mView.openActivity(AcSwitchBean.obtain()
                        .addActivity(MainPageActivity.class)
                        .setCloseFront(true));
            }
        }, WAIT_SIZE);
    }

    @Override
    public void validiFailure() {
        switchToLogin();
    }

    private void switchToLogin() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mView.openActivity(AcSwitchBean.obtain()
                        .addActivity(LoginActivity.class)
                        .setCloseFront(true));
            }
        }, WAIT_SIZE);
    }
}
