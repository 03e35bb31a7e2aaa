/*
 * Swaps the WebView for a sibling error layout when a load fails and swaps it back after a
 * tap-triggered reload. Two flags carry state from onReceivedError to onPageFinished: isError
 * keeps the view hidden for the failed page, and isReload shows it again once the reload finishes.
 */
package com.app.baseframework.web;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.baseframework.R;

public class CustomWebViewClient extends WebViewClient {
    /** 网页请求错误 */
    private boolean isError;
    /** 重新加载时 */
    private boolean isReload;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load every link itself instead of handing it to another
        // app.
        return false;
    }

    @Override
    public void onReceivedError(final WebView view, int errorCode,
                                String description, String failingUrl) {
        isError = true;
        view.setVisibility(View.GONE);
        // error_layout must be a sibling of the WebView in the same parent.
        final View errorLayout = ((View)view.getParent())
                .findViewById(R.id.error_layout);
        errorLayout.setVisibility(View.VISIBLE);
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isReload = true;
                view.reload();
                errorLayout.setVisibility(View.GONE);
            }
        });
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (isReload) {
            view.setVisibility(View.VISIBLE);
            isReload = false;
        } else if (isError) {
            view.setVisibility(View.GONE);
            isError = false;
        }
        super.onPageFinished(view, url);
    }
}
