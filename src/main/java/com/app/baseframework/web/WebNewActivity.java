/*
 * Screen opened by the bridge's openView type; it loads nothing itself, and the back key first
 * closes any custom view shown by the chrome client.
 */
package com.app.baseframework.web;

import android.webkit.WebView;

public class WebNewActivity extends WebActivity {

    @Override
    protected void loadUrl(WebView webView) {
        // 不做处理, url 由父类从 intent 中读取并加载
    }

    @Override
    public void onBackPressed() {
        if (webUtil.customWebChromeClient.myView == null) {
            super.onBackPressed();
        }else {
            webUtil.customWebChromeClient.onHideCustomView();
        }
    }
}
