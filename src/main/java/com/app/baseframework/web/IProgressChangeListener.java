package com.app.baseframework.web;

import android.view.View;
import android.webkit.WebView;

/**
 * WebView 进度发生改变时的监听器
 */
public interface IProgressChangeListener {
    /**
     * 进度条改变的回调
     * @param defaultProgressView WebView 客户端默认的进度条, 有需要时可以随时显示或隐藏 {@link WebChromeClient#onProgressChanged(WebView, int)}
     * @param view
     * @param newProgress
     */
    void onProgressChange(View defaultProgressView, WebView view, int newProgress);
}
