/*
 * Configures a WebView for hybrid pages: init enables JavaScript and file access, installs the
 * custom chrome and view clients, and exposes a JavaScriptInterface under the name android.
 * Results go back to the page through sendMsgToJs, which calls its nativeCallback function, and
 * onActivityResult turns contact, album and camera results into such calls. setAppUrl and
 * isAppPage let callers limit the interface to the app's own origin or to local files. Call init
 * before setWebChromeClient, because init creates the chrome client.
 */
package com.app.baseframework.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.app.baseframework.R;
import com.app.baseframework.view.customview.LineProgressView;
import com.app.baseframework.web.nativefunction.Camera;
import com.app.baseframework.web.nativefunction.Const;
import com.app.baseframework.web.nativefunction.Contact;
import com.app.baseframework.web.nativefunction.Photo;

/**
 * 功能描述：该类的功能：包含WebView的基础配置、WebViewClient和WebChromeClient的初始化、以及注册JavaScript与Android交互的回调函数
 */

public class WebUtil {
	private static final String InterfaceName = "android";// 注入的Javascript名称
	public CustomWebChromeClient customWebChromeClient;
	/**
	 * Bound to the constructing thread's Looper, so sendMsgToJs reaches the WebView on that thread
	 * whatever thread calls it.
	 */
	private Handler mHandler = new Handler();
	private WebView webView;
	private WebSettings webSettings;
	private JavaScriptInterface javaScriptInterface;
	private LineProgressView lineProgressView;
	private Context context;
	private IHandleWebContentListener mContentHandler;
	private FrameLayout frameLayout;
	private String appOrigin;// app 自己加载的页面的源(协议://主机:端口); 未调用 setAppUrl 时为 null

	public WebUtil(Context context,WebView webView,FrameLayout frameLayout){
		this(context,webView,frameLayout,null);
	}
	public WebUtil(Context context, WebView webView, FrameLayout frameLayout,IHandleWebContentListener handler) {
		this.context = context;// 上下文
		this.webView = webView;// WebView
		this.frameLayout = frameLayout;
		mContentHandler = handler;
		// Found among the WebView's siblings, so the WebView must already have a parent view here.
		lineProgressView = (LineProgressView) ((View) webView.getParent()).findViewById(R.id.lineProgressView);
		javaScriptInterface = new JavaScriptInterface(context, this,handler);// 创建JavaScriptInterface
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	public void init() {
		webSettings = webView.getSettings();// 获取webSettings，定制WebView
		webSettings.setJavaScriptEnabled(true);// 支持javaScript脚本
		webSettings.setSupportZoom(false);// true:支持缩放 ；false:不支持缩放
		webSettings.setAllowFileAccess(true);// true:可以在WebView中使用file协议读取文件
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 加载缓存的策略：如果有缓存则加载，如果过期则重新请求，如果没缓存则重新请求

		customWebChromeClient = new CustomWebChromeClient(context,lineProgressView,frameLayout, webView,mContentHandler);
		webView.setWebChromeClient(customWebChromeClient);// 设置WebChromeClient
		webView.setWebViewClient(new CustomWebViewClient());// 设置webViewClient

		webView.addJavascriptInterface(javaScriptInterface, InterfaceName);// 设置JS接口
	}

	
	
	/**
	 * Builds a call like nativeCallback('type','result','true'), so all three arguments arrive in
	 * JavaScript as strings; type is the interface's current type.
	 */
	public void sendMsgToJs(final String result, final boolean isSuccess) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl("javascript:nativeCallback('" + javaScriptInterface.getCurrentType() + "','" + escapeJs(result)
						+ "','" + isSuccess + "')");
			}
		});
	}

	// 转义后再放入JS单引号字符串中
	private static String escapeJs(String value) {
		// Null stays null, and the concatenation in sendMsgToJs turns it into the text null.
		if (value == null) {
			return null;
		}
		// Backslashes are doubled first so the ones added for quotes and line breaks are not
		// doubled again; for example a'b\c becomes a\'b\\c.
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results report an empty failure, while OK results with an unknown
		// request code send nothing.
		if (resultCode != Activity.RESULT_OK) {
			sendMsgToJs("", false);
		}else {
			//框架默认实现最常用的几种
			switch (requestCode) {
			case Const.CONTACT_REQUEST_CODE:
				String phoneNumber = Contact.getContact(context, data);
				sendMsgToJs(phoneNumber, true);
				break;
			case Const.PHOTO_REQUEST_CODE:
				String photoPath = Photo.getPhotoPath(context, data);
				//拼接成 content://包名+路径
				String lastPath = "content://"+context.getPackageName()+photoPath;
				sendMsgToJs(lastPath, true);
				break;
			case Const.CAMERA_REQUEST_CODE:
				// The path comes from the static field that Camera.openCamera last set, not from
				// the returned Intent.
				String cameraPicPath = Camera.getCameraPicpath();
				//拼接成 content://包名+路径
				String cameraPath = "content://"+context.getPackageName()+cameraPicPath;
				sendMsgToJs(cameraPath, true);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * 给已设置的WebChromeClient换上返回按钮，沿用同一个客户端以保留全屏视图的容器。
	 * @param backBtn 返回按钮，如果不需要关闭WebView,可以传空
	 * @param visible 是否显示backBtn,如果不需要关闭WebView,可以忽略
	 */
	public void setWebChromeClient(View backBtn,boolean visible){
		customWebChromeClient.setBackBtn(backBtn, visible);
	}

	/**
	 * 记下 app 自己加载的 url; 之后 js 接口只为同源或本地文件(file)的页面执行。
	 * 不调用时不检查源, 如 app 自己使用 WebUtil 时, WebView 里加载的页面都可以调用 js 接口; 传 null 时只有本地文件可以调用
	 */
	public void setAppUrl(String url) {
		// Null stores an empty origin, which no getOrigin result equals because each contains ://,
		// so only file pages pass.
		appOrigin = url == null ? "" : getOrigin(url);
	}

	/** 当前页面是否可以调用 js 接口: 没有设置源, 或是设置的源或本地文件, 须在主线程调用 */
	public boolean isAppPage() {
		String page = webView.getUrl();
		// With no origin set, every page passes. Otherwise a page without a URL fails, file pages
		// pass, and other pages must match the origin exactly.
		return appOrigin == null || page != null && ("file".equals(Uri.parse(page).getScheme()) || getOrigin(page).equals(appOrigin));
	}

	/**
	 * Joins scheme and authority (host, port and any user info), and a missing part becomes the
	 * text null.
	 */
	private static String getOrigin(String url) {
		Uri uri = Uri.parse(url);
		return uri.getScheme() + "://" + uri.getAuthority();
	}

	public WebView getWebView() {
		return webView;
	}

	public WebSettings getWebSettings() {
		return webSettings;
	}

	public JavaScriptInterface getJavaScriptInterface() {
		return javaScriptInterface;
	}
}
