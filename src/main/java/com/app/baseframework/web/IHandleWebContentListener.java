package com.app.baseframework.web;

import android.view.View;
import android.webkit.WebView;

/**
 * Callbacks the web layer uses to change the host screen's title bar, waiting view and progress
 * display.
 */
public interface IHandleWebContentListener {
    void onChangeTitleBarHidden(boolean bHidden);

    void onChangeTitleContent(String content);

    /**
     *
     * @param defaultProgressView WebView 客户端默认的进度条, 有需要时可以随时显示或隐藏 {@link WebChromeClient#onProgressChanged(WebView, int)}
     * @param view
     * @param newProgress
     * @return 返回 true 立即停止默认进度条的刷新, 返回 false 时默认进度条按默认方式刷新
     */
    boolean onProgressChange(View defaultProgressView, WebView view, int newProgress);

    /**
     * true shows the loading view, false hides it.
     */
    void onShowWaitingView(boolean isShow);
}
