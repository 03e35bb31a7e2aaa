/*
 * Fragment version of the web screen: it inflates the same base_webview layout, builds a WebUtil
 * without a frame layout, and loads the host activity's intent url after the subclass hook. It
 * answers the same content callbacks as WebActivity but uses view references cached in
 * onCreateView. Unlike the activity, it never binds title bar buttons and never applies an intent
 * title or orientation.
 */
package com.app.baseframework.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.baseframework.R;

/**
 * 子类需实现 loadUrl() 方法; 如果 activity 的 intent 中传入了 url,
 * 则在 loadUrl() 之后会加载该 url
 *
 */
public abstract class WebFragment extends Fragment implements IHandleWebContentListener {
    protected Activity activity;
    protected ImageView ivLoading;
    protected ViewGroup vg_title;
    protected ViewGroup vgLoading;
    /** 与WebView进行交互的工具类 */
    private WebUtil webUtil;
    private int progressCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so activity is set by the time WebUtil and the
        // waiting animation need it.
        activity = getActivity();
        
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.base_webview, container, false);
        WebView webView = (WebView)v.findViewById(R.id.webView);
        vg_title = (ViewGroup)v.findViewById(R.id.top_bar);
        vgLoading = (ViewGroup)v.findViewById(R.id.rl_loading);
        ivLoading = (ImageView)v.findViewById(R.id.iv_loading);
        webUtil = new WebUtil(activity, webView, null, this);
        
        webUtil.init();
        
        configuratWebSetting(webUtil.getWebSettings());
        
        // 加载 intent 中传入的 url
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            String url = bundle.getString("url");
            // The hook runs first and the intent url after it, so the intent url is the page that
            // ends up showing.
            loadUrl(webView);
            webView.loadUrl(url);
        }else{
            loadUrl(webView);
        }
        // js 接口只为打开界面时的 url (没有时为此处加载的页面) 的源和本地文件页面执行
        webUtil.setAppUrl(bundle != null && bundle.getString("url") != null ? bundle.getString("url") : webView.getUrl());
        return v;
    }
    
    
    /**
     * 可以重写此方法来设置 webView 的 settings
     *
     * @param webSettings
     */
    protected void configuratWebSetting(WebSettings webSettings){}
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results to webUtil before the base class sees them.
        webUtil.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 在 onCreateView 中调用; 如果 intent 中带有 url, 之后会再加载该 url
     */
    protected abstract void loadUrl(WebView webView);
    
    
    protected void onReload() {
    	// Reloads whatever page the WebView currently holds.
    	webUtil.getWebView().reload();
    }
    
    @Override
    public void onChangeTitleBarHidden(boolean bHidden) {
        // The null check covers calls that arrive before onCreateView has cached the bar.
        if(vg_title != null) {
            vg_title.setVisibility(bHidden ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void onChangeTitleContent(String content) {
        // Unlike WebActivity, a new title only sets the text and hides the back button, without
        // touching its click handling.
        vg_title.setVisibility(View.VISIBLE);
        TextView tvCenter = (TextView) vg_title.findViewById(R.id.title_bar_text);
        tvCenter.setText(content);
        TextView tvBack = (TextView) vg_title.findViewById(R.id.back_btn);
        tvBack.setVisibility(View.GONE);
    }

    @Override
    public boolean onProgressChange(View defaultProgressView, WebView view, int newProgress) {
        // Same counting as WebActivity: the first callback shows the overlay, and progress 100
        // hides it only if it is visible and resets the count to 0; returning true keeps the
        // default progress bar from refreshing.
        if (progressCount == 0) {
            onShowWaitingView(true);
        }
        progressCount++;
        
        if (newProgress == 100 && vgLoading.getVisibility() == View.VISIBLE) {
            vgLoading.setVisibility(View.GONE);
            progressCount = 0;
        }
        return true;
    }

    @Override
    public void onShowWaitingView(boolean isShow) {
        if (isShow) {
            if (vgLoading.getVisibility() != View.VISIBLE) {
                vgLoading.setVisibility(View.VISIBLE);
            }
            setWaitingView(vgLoading);
        } else {
            if (vgLoading.getVisibility() != View.GONE) {
                vgLoading.setVisibility(View.GONE);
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
        // A registered waiting-view listener fills vgLoading; otherwise ivLoading spins with
        // loading_rotate_anim.
        if (WebEvent.getInstance().getWattingViewDisplayListener() != null) {
            WebEvent.getInstance().getWattingViewDisplayListener().onWattingViewSetting(parent);
        } else {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.loading_rotate_anim);
            ivLoading.startAnimation(animation);
        }
    }
}
