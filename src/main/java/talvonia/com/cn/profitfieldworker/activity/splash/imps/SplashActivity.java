/*
 * Hosts the splash layout and hands all routing to CtrlSplashImps, which later calls openActivity
 * on this view to leave.
 */
package talvonia.com.cn.profitfieldworker.activity.splash.imps;

import android.os.Bundle;

import com.app.baseframework.base.plugin.ActivityFinder;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.activity.splash.define.ICtrlSplash;
import talvonia.com.cn.profitfieldworker.activity.splash.define.IViewSplash;
import talvonia.com.cn.profitfieldworker.common.base.ProfitBaseActivity;

/**
 * 闪屏主页
 */
@ActivityFinder(R.layout.activity_splash_out)
public class SplashActivity extends ProfitBaseActivity implements IViewSplash {

    private ICtrlSplash iPresent = null;

    public SplashActivity() {
        // The controller is built in the constructor so it exists before onCreate, which starts it
        // with a null bundle after super.onCreate.
        iPresent = new CtrlSplashImps(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iPresent.iStartParserBundle(null);
    }
}
