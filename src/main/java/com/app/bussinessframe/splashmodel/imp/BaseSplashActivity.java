/*
 * Shows a launch image, then either a swipeable guide or the home screen. onCreate binds the
 * views, creates the controller, records the guide flag and sends the data request. It then starts
 * asynOper and runs synchOper on a worker thread. When synchOper returns true, the handler passes
 * its run time to the controller, which waits out the rest of the splash delay and calls back
 * goGuide or goHome. During the guide, page callbacks swap the skip and enter buttons, and either
 * button goes home.
 */
package com.app.bussinessframe.splashmodel.imp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.baseframework.base.BaseActivity;
import com.app.baseframework.manager.ImageCacheManager;
import com.app.baseframework.util.StringUtil;
import com.app.baseframework.view.viewpager.OnPageScrollListener;
import com.app.baseframework.view.viewpager.ViewPagerFactory;
import com.app.businessframework.R;
import com.app.bussinessframe.splashmodel.GuidePictureManager;
import com.app.bussinessframe.splashmodel.LoadingPreferenceUtil;
import com.app.bussinessframe.splashmodel.define.ICtrlBaseSplash;
import com.app.bussinessframe.splashmodel.define.IViewBaseSplash;

/**
 * 开机启动动画基类
 */
public abstract class BaseSplashActivity extends BaseActivity implements View.OnClickListener, IViewBaseSplash, OnPageScrollListener {

    /**
     * Created in init, and nearly every method here goes through it, so none of them may run
     * before onCreate.
     */
    private ICtrlBaseSplash mCtrl;
    //组件
    private ImageView iv;
    private RelativeLayout rlGuide;
    private ViewPager vpGuidePicture;
    private LinearLayout llPoint;
    private Button btnSkip;
    private Button btnEnter;
    private RelativeLayout rlSplash;

    //标志
    private boolean hasGuide;

    /**
     * Milliseconds synchOper took. It is written on the worker thread and read when the message
     * reaches the handler.
     */
    private int time = 0;
    /**
     * The activity is created on the main thread, so message 0x00 from the worker is handled there
     * and switchPage runs on the main thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0x00) {
                mCtrl.switchPage(time);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);

        // init must come first because it creates mCtrl, which the next two calls use. The guide
        // flag is read before the request is sent.
        init();
        mCtrl.saveCurrentStates();
        mCtrl.requestData(getDataRequest());
        asynOper();

        new Thread(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();

                // Runs off the main thread, and a false result means the splash never switches
                // from here. Example: if synchOper takes 800 ms, time is 800 and the controller
                // waits a further 1200 ms of the default 2000.
                boolean flag = synchOper();

                long endTime = System.currentTimeMillis();
                time = (int) (endTime - startTime);

                if (flag) {
                    handler.sendEmptyMessage(0x00);
                }
            }
        }).start();
    }



    private void init() {
        mCtrl = new CtrlBaseSplashImp(this);
        iv = (ImageView) findViewById(R.id.iv);
        rlGuide = (RelativeLayout) findViewById(R.id.rl_guide);
        vpGuidePicture = (ViewPager) findViewById(R.id.vp_guide);
        llPoint = (LinearLayout) findViewById(R.id.ll_point);
        btnSkip = (Button) findViewById(R.id.btn_skip);
        btnEnter = (Button) findViewById(R.id.btn_enter);
        rlSplash = (RelativeLayout) findViewById(R.id.rl_splash);

        //设置按钮隐藏
        btnEnter.setVisibility(View.INVISIBLE);

        //监听事件
        btnSkip.setOnClickListener(this);
        btnEnter.setOnClickListener(this);
        //设置跳过按钮
        setGuideButton(btnEnter, btnSkip);
        //设置开机动画图片
        setSplashImg();
    }

    /**
     * 点击事件回调
     */
    @Override
    public void onClick(View v) {
        // Skip and enter share this handler, so either one goes home and closes the splash.
        goHome();
        finish();
    }

    /**
     * 设置开机动画延迟时间
     */
    public void setTime(int time) {
        // Needs mCtrl, so it only works after onCreate. It changes the minimum splash time that
        // switchPage compares against.
        mCtrl.setSplahDelayTime(time);
    }

    /**
     * 设置开机动画图片
     */
    private void setSplashImg() {
        // The stored picture is used only when showing it is enabled and its URL is not blank.
        // Otherwise setSplashDefaultImg supplies the image for rlSplash and iv.
        if (LoadingPreferenceUtil.getShowThisSplash() && !StringUtil.isBlank(LoadingPreferenceUtil.getSplashPictureUrl())) {
            ImageCacheManager.getInstance().loadImageUrl(iv, LoadingPreferenceUtil.getSplashPictureUrl(), 0);
        } else {
            setSplashDefaultImg(rlSplash, iv);
        }
    }

    /**
     * 显示引导页界面
     */
    @Override
    public void goGuide() {
        hasGuide = true;
        rlGuide.setVisibility(View.VISIBLE);
        iv.setVisibility(View.GONE);
        // This activity is passed as the page listener, so onEndPage and onOtherPage drive the
        // skip and enter buttons.
        ViewPagerFactory viewPagerFactory = new ViewPagerFactory(vpGuidePicture, mCtrl.getGuidePictureUrls(), llPoint, this);
        viewPagerFactory.setViewPager(false, 0);
    }

    @Override
    public void onPageScrolled(int currentPosition, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * On the last page only enter is offered. onOtherPage brings skip back, and onStartPage leaves
     * the buttons as they are.
     */
    @Override
    public void onEndPage() {
        btnEnter.setVisibility(View.VISIBLE);
        btnSkip.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStartPage() {

    }

    @Override
    public void onOtherPage(int currentPosition) {
        btnEnter.setVisibility(View.INVISIBLE);
        btnSkip.setVisibility(View.VISIBLE);
    }

    /**
     * 这里设置了如果引导页更新了，且改变了引导页的状态，那在关闭动画启动页的时候，将状态重置。（Loading just once一次性）
     */
    @Override
    protected void onDestroy() {
        // Set by goGuide, so a guide once shown is not shown again; parseInt throws if the version
        // is not numeric.
        if (hasGuide && StringUtil.isNotBlank(GuidePictureManager.getInstance().getCurrentVersion())) {
            if (LoadingPreferenceUtil.getGuideVersion() == Integer.parseInt(GuidePictureManager.getInstance().getCurrentVersion())) {
                LoadingPreferenceUtil.setHasGuide(false);
            }
        }
        super.onDestroy();
    }

    /**
     *如果开启动画按返回键将不起作用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false without reaching super, so the base key handling never acts on it.
        // All other keys go to super.
        return keyCode == KeyEvent.KEYCODE_BACK ? false : super.onKeyDown(keyCode, event);
    }
}
