/*
 * Application class that, at startup, gives the framework's WebEvent a listener for styling its
 * waiting view. It also offers a static way to finish every tracked activity except the login
 * screen.
 */
package talvonia.com.cn.profitfieldworker.common.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.app.baseframework.base.BaseApplication;
import com.app.baseframework.web.IWattingViewDisplayListener;
import com.app.baseframework.web.WebEvent;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.activity.login.imps.LoginActivity;

/**
 * <p>
 * 外部程序继承该类
 * </p>
 */
public class OutsideBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // The listener receives the waiting view group and gives it the loading background and
        // 10-pixel padding. It starts the loading rotation on iv_loading and returns the same
        // group.
        WebEvent.getInstance().setWattingViewDisplayListener(new IWattingViewDisplayListener() {
            @Override
            public View onWattingViewSetting(ViewGroup group) {
                group.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_loading_dialog_bg));
                group.setPadding(10, 10, 10, 10);

                ImageView iv_loading = (ImageView) group.findViewById(R.id.iv_loading);
                iv_loading.setBackgroundResource(R.drawable.loading);
                Animation rotateAnimation = AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.loading_anim);
                iv_loading.startAnimation(rotateAnimation);

                return group;
            }
        });
    }

    /**
     * 移除所有的Activity除了登陆页的，其他的清空
     */
    public static void onClearOtherActivity() {
        // Walks the activity list kept by BaseApplication, skipping null entries. The class check
        // is exact, so only a LoginActivity instance itself stays open.
        for (Activity activity : mActivityList) {
            if (activity != null && activity.getClass() != LoginActivity.class) {
                activity.finish();
            }
        }
    }
}
