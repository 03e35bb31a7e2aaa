/*
 * Centres a loading layout over the activity's window, using the decor view as the anchor.
 */
package com.app.baseframework.view.popupwindow;

import android.app.Activity;
import android.view.Gravity;

import com.app.baseframework.R;

/**
 * 加载中弹出窗：居中显示旋转图标
 */
public class LoadingWindow extends BasePopupWindow {

    public LoadingWindow(Activity activity) {
        super(activity.getWindow().getDecorView(), activity);
        // Zero for both sizes makes the window wrap its content.
        setWindowLength(0, 0);
        setContentView(R.layout.base_loading_window);
    }

    @Override
    public void onShow() {
        mWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
