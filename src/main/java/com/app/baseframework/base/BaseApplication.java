/*
 * Application subclass that publishes itself in the static app field once created and installs
 * CrashHandler. It also keeps a static list of live activities so onExitApplication can finish
 * them all. BaseActivity's onCreate and onDestroy fill and empty that list.
 */
package com.app.baseframework.base;

import android.app.Activity;
import android.app.Application;

import com.app.baseframework.crash.CrashHandler;

import java.util.ArrayList;

public class BaseApplication extends Application {

    /***
     * only one in all code,so we can define it as static
      */
    public static BaseApplication app;
    protected static ArrayList<Activity> mActivityList = null;

    /**
     * Created in the constructor, before onCreate, so the list already exists when any activity
     * registers.
     */
    public BaseApplication() {
        mActivityList = new ArrayList<>();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        //设置异常处理模式
        setCrashMode();
    }

    /***
     * 异常处理模式
     */
    public void setCrashMode() {
        CrashHandler.getInstance().init(this);
    }

    public static void onAddActivity(Activity activity) {
        if (activity != null && mActivityList != null)
            mActivityList.add(activity);
    }

    /**
     * ArrayList.remove drops the first matching entry; an activity that is not in the list is
     * ignored.
     */
    public static void onDropActivity(Activity activity) {
        if (activity != null && mActivityList != null)
            mActivityList.remove(activity);
    }

    /**
     * 退出程序
     */
    public static void onExitApplication() {
        // Only calls finish on each activity; entries leave the list later, through each
        // activity's onDestroy.
        for (Activity c : mActivityList) {
            if (c != null) {
                c.finish();
            }
        }
    }
}
