/*
 * Wraps a PopupWindow for an activity and an anchor view; subclasses implement onShow to configure
 * and display it with the helper setters. The usual order is setContentView, then optionally
 * setWindowLength, setAttr and setAnimation, then a show call. isShowing and dismiss forward to
 * the window.
 */
package com.app.baseframework.view.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹出窗基类：子类在 onShow 中设置内容、大小、动画后显示
 */
public abstract class BasePopupWindow {
    protected View anchor;
    protected Activity activity;
    protected View mRoot;
    protected PopupWindow mWindow;

    public BasePopupWindow(View anchor, Activity activity) {
        this.anchor = anchor;
        this.activity = activity;
        mWindow = new PopupWindow(activity);
    }

    /**
     * 设置并显示弹出窗
     */
    public abstract void onShow();

    /**
     * 可获得焦点，点击外部关闭
     */
    public void setAttr() {
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(true);
        // A non-null background is what lets the outside-touch setting dismiss the window on older
        // platform versions.
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 宽高（像素），小于等于 0 时自适应内容
     */
    public void setWindowLength(int width, int height) {
        // Example: setWindowLength(0, 300) gives a wrap-content width and a height of 300 px.
        mWindow.setWidth(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setHeight(height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setContentView(int layoutId) {
        // The layout is inflated without a parent, so layout_width and layout_height on its root
        // are ignored and the size comes from setWindowLength.
        mRoot = LayoutInflater.from(activity).inflate(layoutId, null);
        mWindow.setContentView(mRoot);
    }

    /**
     * @param animStyle 动画 style 资源
     */
    public void setAnimation(int animStyle) {
        mWindow.setAnimationStyle(animStyle);
    }

    /**
     * 显示在 anchor 下方
     */
    public void showDropDown() {
        mWindow.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return mWindow.isShowing();
    }

    public void dismiss() {
        mWindow.dismiss();
    }
}
