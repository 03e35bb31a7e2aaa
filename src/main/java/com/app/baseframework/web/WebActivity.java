/*
 * Base screen that hosts a WebView with a title bar and a loading overlay from
 * R.layout.base_webview. onCreate builds a WebUtil over the views, lets subclasses adjust settings
 * and load content, then applies the url, title and orientation from the intent extras and fixes
 * the app url that the JavaScript bridge accepts. As the IHandleWebContentListener, it lets page
 * calls hide or retitle the bar and show the waiting view, and progress callbacks drive that
 * overlay. The back key and the back button walk the web history before finishing.
 */
package com.app.baseframework.web;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.baseframework.R;
import com.app.baseframework.base.BaseActivity;
import com.app.baseframework.util.StringUtil;

/**
 * 子类需实现 loadUrl() 方法; 如果 intent 中传入了 url,
 * 则在 loadUrl() 之后会加载该 url
 *
 */
public abstract class WebActivity extends BaseActivity implements IHandleWebContentListener {

    /** 与WebView进行交互的工具类 */
    protected WebUtil webUtil;
    /**
     * Progress callbacks seen since the overlay was last shown; 0 means the next callback shows it
     * again.
     */
    private int progressCount;
    public ViewGroup topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_webview);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.framelayout);
        topBar = (ViewGroup) findViewById(R.id.top_bar);
        WebView webView = (WebView) findViewById(R.id.webView);

        webUtil = new WebUtil(this, webView, frameLayout, this);
        webUtil.init();

        // configuratWebSetting sees the settings before any page loads, so overrides take effect
        // for the first url.
        configuratWebSetting(webUtil.getWebSettings());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // 设置标题栏的文字
            if (StringUtil.isNotEmpty(bundle.getString("title"))) {
                String title = bundle.getString("title");
                setTitleBar(title, topBar);
            }
            // 设置屏幕方向
            if (StringUtil.isNotEmpty(bundle.getString("screenOrientation"))) {
                // The extra must be a decimal integer string such as "1"; setScreenOrientation
                // maps 0, 1 and 2 and treats any other number as portrait.
                int orientation = Integer.valueOf(bundle.getString("screenOrientation"));
                setScreenOrientation(orientation);
            }
            String url = bundle.getString("url");

            // The subclass hook runs first and the intent url is loaded after it, so the intent
            // url is the page left showing.
            loadUrl(webView);
            webView.loadUrl(url);
        } else {
            loadUrl(webView);
        }
        // js 接口只为打开界面时的 url (没有时为此处加载的页面) 的源和本地文件页面执行
        webUtil.setAppUrl(bundle != null && bundle.getString("url") != null ? bundle.getString("url") : webView.getUrl());
    }

    // 自定义标题栏的文字时可以直接调用这个方法
    protected void setTitleBar(String title){
        setTitleBar(title, topBar);
    }

    /**
     * Maps 0 to portrait, 1 to landscape and 2 to unspecified; the request is skipped when that
     * orientation is already set, and any other number forces portrait.
     */
    private void setScreenOrientation(int screen) {
        switch (screen) {
            case 0:  // 竖屏
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case 1:  // 横屏
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case 2:  // 自适应
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
                break;
            default:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
    }

    /**
     * Rebinds both buttons on each call: close always finishes, and back walks the WebView history
     * first. A registered IWebTitleBarDisplayListener may restyle the given views or return its
     * own view, which then replaces every child of topBar on a transparent background; returning
     * null or topBar itself keeps the default bar.
     */
    private void setTitleBar(String title, ViewGroup topBar) {
        boolean isCloseBtnShown = false;
        topBar.setVisibility(View.VISIBLE);
        TextView titleBarText = (TextView) topBar.findViewById(R.id.title_bar_text);
        titleBarText.setText(title);
        TextView backBtn = (TextView) topBar.findViewById(R.id.back_btn);
        ImageView webCloseBtn = (ImageView) topBar.findViewById(R.id.web_close_btn);
        webCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webUtil.getWebView().canGoBack()) {
                    webUtil.getWebView().goBack();
                } else {
                    finish();
                }
            }
        });
    
        if (WebEvent.getInstance().getTitleBarDisplayListener() != null) {
            View v = WebEvent.getInstance().getTitleBarDisplayListener()
                    .onTitleBarSetting(topBar, backBtn, webCloseBtn, titleBarText);
            if (v != null && topBar != v) {
                topBar.setBackgroundResource(android.R.color.transparent);
                topBar.removeAllViews();
                topBar.addView(v);
            }
            // Visibility is read after the listener has run, so its choice decides whether the
            // chrome client treats the close button as shown; with no listener it stays false.
            isCloseBtnShown = webCloseBtn.getVisibility() == View.VISIBLE ? true : false;
        }
        webUtil.setWebChromeClient(webCloseBtn, isCloseBtnShown);
    }

    /**
     * 可以重写此方法来设置 webView 的 settings
     *
     * @param webSettings
     */
    protected void configuratWebSetting(WebSettings webSettings){}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        webUtil.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 在 onCreate 中调用; 如果 intent 中带有 url, 之后会再加载该 url
     */
    protected abstract void loadUrl(WebView webView);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, and only while there is history to go back to;
        // otherwise the activity's default handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && webUtil.getWebView().canGoBack()) { // 表示按返回键
            webUtil.getWebView().goBack(); // 后退
            return true; // 已处理
        }

        return super.onKeyDown(keyCode, event);
    }

    public void onPause() {
        super.onPause();
        webUtil.getWebView().onPause();
    }

    public void onResume() {
        super.onResume();
        webUtil.getWebView().onResume();
    }

    @Override
    public void onChangeTitleBarHidden(boolean bHidden) {
        ViewGroup titleBar = (ViewGroup) findViewById(R.id.top_bar);
        // INVISIBLE rather than GONE, so the bar keeps its space in the layout.
        titleBar.setVisibility(bHidden ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onChangeTitleContent(String content) {
        ViewGroup vgTitle = (ViewGroup) findViewById(R.id.top_bar);
        // Goes through setTitleBar, so a new title also rebinds the buttons and consults the title
        // bar listener again.
        setTitleBar(content, vgTitle);
    }

    @Override
    public boolean onProgressChange(View defaultProgressView, WebView view, int newProgress) {
        ViewGroup rllLoading = (ViewGroup) findViewById(R.id.rl_loading);
        // Example: callbacks at 10, 60 and 100 show the overlay on the first one (count 0) and
        // raise the count to 3; at 100 the overlay is hidden and the count reset to 0, so the next
        // load shows it again. Returning true stops the default progress bar from refreshing.
        if (progressCount == 0) {
            onShowWaitingView(true);
        }
        progressCount++;

        if (newProgress == 100 && rllLoading.getVisibility() == View.VISIBLE) {
            rllLoading.setVisibility(View.GONE);
            progressCount = 0;
        }
        return true;
    }

    @Override
    public void onShowWaitingView(boolean isShow) {
        // Showing always reapplies setWaitingView, so the animation or custom view restarts even
        // when the overlay was already visible.
        ViewGroup rllLoading = (ViewGroup) findViewById(R.id.rl_loading);

        if (isShow) {
            if (rllLoading.getVisibility() != View.VISIBLE) {
                rllLoading.setVisibility(View.VISIBLE);
            }
            setWaitingView(rllLoading);
        } else {
            if (rllLoading.getVisibility() != View.GONE) {
                rllLoading.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 设置是否显示进度条
     *
     * @param show true is show 进度条显示
     */
    protected void setProgressIsShow(boolean show) {
        webUtil.customWebChromeClient.setShowProgress(show);
    }

    private void setWaitingView(ViewGroup parent) {
        // A registered IWattingViewDisplayListener fills the overlay itself; otherwise the stock
        // iv_loading image spins with loading_rotate_anim.
        if (WebEvent.getInstance().getWattingViewDisplayListener() != null) {
            WebEvent.getInstance().getWattingViewDisplayListener().onWattingViewSetting(parent);
        } else {
            ImageView ivLoading = (ImageView) findViewById(R.id.iv_loading);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.loading_rotate_anim);
            ivLoading.startAnimation(animation);
        }
    }
}
