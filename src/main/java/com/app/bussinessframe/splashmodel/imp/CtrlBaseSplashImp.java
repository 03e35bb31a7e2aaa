/*
 * Controller for the splash screen. It keeps the guide flag read at launch, sends the splash data
 * request, and after a minimum delay tells the view to open either the guide or home.
 */
package com.app.bussinessframe.splashmodel.imp;

import android.os.Handler;

import com.app.baseframework.net.NetRequest;
import com.app.bussinessframe.splashmodel.GuidePictureManager;
import com.app.bussinessframe.splashmodel.LoadingPreferenceUtil;
import com.app.bussinessframe.splashmodel.RequestSplashData;
import com.app.bussinessframe.splashmodel.define.ICtrlBaseSplash;
import com.app.bussinessframe.splashmodel.define.IViewBaseSplash;

import java.util.List;

/**
 * CtrlBaseSplash实现
 */
public class CtrlBaseSplashImp implements ICtrlBaseSplash {
    private IViewBaseSplash mView;
    /**
     * Minimum time in milliseconds the splash stays up, counted against the view's synchronous
     * work time.
     */
    private int mSplashDelayTime = 2000;//默认2s
    private boolean hasGuide;
    private long startTime = System.currentTimeMillis();

    public CtrlBaseSplashImp(IViewBaseSplash view) {
        mView = view;
    }

    /**
     * 保存当前引导页配置信息
     */
    @Override
    public void saveCurrentStates() {
        // When a guide is pending, the guide picture info is saved as the current guide info. The
        // flag itself decides switchPages later.
        hasGuide = LoadingPreferenceUtil.getHasGuide();
        if (hasGuide) {
            LoadingPreferenceUtil.setCurrentGuideInfo(LoadingPreferenceUtil.getGuidePictureInfo());
        }
    }

    @Override
    public void requestData(NetRequest request) {
        // A null request means no splash data is fetched.
        if (request != null) {
            new RequestSplashData().getData(request);
        }
    }

    @Override
    public List<String> getGuidePictureUrls() {
        return GuidePictureManager.getInstance().getGuidePicturesUrl();
    }

    /**
     * 进行页面跳转
     */
    @Override
    public void switchPage(int time) {
        // Tops the elapsed time up to the delay. With a 2000 ms delay and time 2500 it switches at
        // once; with time 500 it posts the switch 1500 ms later on a Handler for the calling
        // thread.
        if (time >= mSplashDelayTime) {
            switchPages();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    switchPages();
                }
            }, mSplashDelayTime - time);
        }
    }

    private void switchPages() {
        if (hasGuide) {
            mView.goGuide();
        } else {
            mView.goHome();
        }
    }

    @Override
    public void setSplahDelayTime(int splashDelayTime) {
        this.mSplashDelayTime = splashDelayTime;
    }

    @Override
    public int getSplashDelayTime() {
        return mSplashDelayTime;
    }
}
