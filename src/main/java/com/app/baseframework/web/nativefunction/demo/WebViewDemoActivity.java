/*
 * Gives WebActivity its page by loading one fixed http URL into the supplied WebView.
 */
package com.app.baseframework.web.nativefunction.demo;

import android.webkit.WebView;

import com.app.baseframework.web.WebActivity;

public class WebViewDemoActivity extends WebActivity{

	@Override
	protected void loadUrl(WebView webView) {
		webView.loadUrl("http://192.168.70.211//index.htm");
	}
}
