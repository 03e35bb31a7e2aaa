/*
 * Base for the app's activities. It locks orientation to portrait, runs view injection after the
 * platform onCreate, and keeps BaseApplication's activity list in step with the lifecycle.
 */
package com.app.baseframework.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.app.baseframework.base.plugin.ViewInjectUtils;

/**
 * 基础Activity：固定竖屏、注入视图并登记到Activity列表
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate, and only when the current request differs from
        // portrait.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        ViewInjectUtils.inject(this);

        //add to list
        BaseApplication.onAddActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Dropping the activity after super.onDestroy keeps it listed until platform teardown has
        // run.
        super.onDestroy();
        //drop it from the list
        BaseApplication.onDropActivity(this);
    }


}
