/*
 * Drives a WebView's progress bar and back button on each progress update, and swaps the WebView
 * for a full-screen custom view inside frameLayout. Progress goes first to the global WebEvent
 * listener, then to the per-instance handler, which can stop the default bar update. myView and
 * myCallback hold the single custom view shown between onShowCustomView and onHideCustomView.
 */
package com.app.baseframework.web;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.app.baseframework.view.customview.LineProgressView;

/**
 * 进度条显示与网页全屏视图（如视频）
 */
public class CustomWebChromeClient extends WebChromeClient {
    private LineProgressView lineProgressView;
    private FrameLayout frameLayout;
    private WebView webView;
    private View backBtn;
    private boolean visible;
    private IHandleWebContentListener mContentHandler;
    private boolean showProgress = true;
    /** 当前全屏显示的视图 */
    public View myView;
    private CustomViewCallback myCallback;

    public CustomWebChromeClient(Context context, LineProgressView lineProgressView, FrameLayout frameLayout,
                                 WebView webView, IHandleWebContentListener handler) {
        this.lineProgressView = lineProgressView;
        this.frameLayout = frameLayout;
        this.webView = webView;
        this.mContentHandler = handler;
    }

    /**
     * @param backBtn 关闭按钮，可为空；visible 为 true 或网页可后退时显示
     */
    public void setBackBtn(View backBtn, boolean visible) {
        this.backBtn = backBtn;
        this.visible = visible;
    }

    public void setShowProgress(boolean show) {
        this.showProgress = show;
        // Turning progress off hides the bar at once instead of waiting for the next progress
        // event.
        if (!show && lineProgressView != null) {
            lineProgressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (backBtn != null) {
            // Example: with visible false and no back history the button is hidden; either
            // condition being true shows it.
            backBtn.setVisibility(visible || view.canGoBack() ? View.VISIBLE : View.GONE);
        }
        // The global listener's result is not used, and it is called even when the handler below
        // takes over.
        if (WebEvent.getInstance().getProgressChangeListener() != null) {
            WebEvent.getInstance().getProgressChangeListener().onProgressChange(lineProgressView, view, newProgress);
        }
        // 监听器返回 true 时不再刷新默认进度条
        if (mContentHandler != null && mContentHandler.onProgressChange(lineProgressView, view, newProgress)) {
            return;
        }
        if (lineProgressView != null && showProgress) {
            // Example: a value of 60 shows the bar at 60, and 100 hides it.
            lineProgressView.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            lineProgressView.setValue(newProgress);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second custom view, or a missing container, is declined right away by telling the
        // WebView the view is hidden.
        if (myView != null || frameLayout == null) {
            callback.onCustomViewHidden();
            return;
        }
        frameLayout.addView(view);
        frameLayout.setVisibility(View.VISIBLE);
        if (webView != null) webView.setVisibility(View.GONE);
        myView = view;
        myCallback = callback;
    }

    @Override
    public void onHideCustomView() {
        // A hide without a shown view is ignored, so myCallback is not notified twice.
        if (myView == null) return;
        frameLayout.removeView(myView);
        frameLayout.setVisibility(View.GONE);
        if (webView != null) webView.setVisibility(View.VISIBLE);
        myView = null;
        // The WebView is told last, after the layout is back to its normal state.
        myCallback.onCustomViewHidden();
    }
}
