/*
 * Base activity for the shared view contract. It shows and hides a loading window that is built on
 * first use, shows a toast from a string or a resource id, and sends navigation to
 * SwitchController after attaching itself to the request bean. Back presses run a finish action;
 * by default this is a bean obtained in the constructor, and setDefaultCloseAction can replace it.
 * Messages sent to mHandler are forwarded to the subclass's handleMessage.
 */
package com.app.baseframework.base.mvp.imp;

import android.os.Handler;
import android.os.Message;

import com.app.baseframework.base.BaseActivity;
import com.app.baseframework.base.mvp.define.IViewBase;
import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.util.StringUtil;
import com.app.baseframework.util.activityswitch.AcFinishBean;
import com.app.baseframework.util.activityswitch.AcSwitchBean;
import com.app.baseframework.util.activityswitch.SwitchController;
import com.app.baseframework.view.popupwindow.LoadingWindow;
import com.app.baseframework.view.toast.ToastTools;
import com.app.baseframework.web.WebNewActivity;

/**
 * SYBaseActivity
 */
public abstract class SYBaseActivity extends BaseActivity implements IViewBase {

    /**
     * 关闭当前界面默认动作
     */
    private AcFinishBean default_finishBean = null;

    private LoadingWindow loadingWindow = null;

    public abstract void handleMessage(Message message);
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the activity, and every message goes to the abstract handleMessage.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message message) {
            SYBaseActivity.this.handleMessage(message);
        }
    };

    public SYBaseActivity() {
        default_finishBean = AcFinishBean.obtain();
    }


    @Override
    public void iShowLoading(boolean isShow) {
        // The window is created on the first call, even a hide call, so later calls reuse one
        // instance.
        if(loadingWindow == null){
            loadingWindow = new LoadingWindow(this);
        }
        if(isShow){
            // Checking isShowing stops a repeated show request from showing the window a second
            // time.
            if(!loadingWindow.isShowing()){
                loadingWindow.onShow();
            }
        }else{
            if(loadingWindow != null && loadingWindow.isShowing()){
                loadingWindow.dismiss();
            }
        }
    }


    @Override
    public void iHandleNetException(NetException ex, boolean isShow) {
    }

    @Override
    public void iShowToast(Object object) {
        // Any other type, including null, is ignored and no toast appears.
        if(object instanceof String){
            ToastTools.showToast(object.toString());
        }else if(object instanceof Integer){
            ToastTools.showToast( (Integer)object);
        }

    }

    @Override
    public void openWebActivity(String url) {
        /**
         * 权限的问题交给项目自行处理
         */
        if (!StringUtil.isEmpty(url)) {
            // An empty url is ignored; otherwise the web activity goes through the same
            // openActivity path, flagged as a web page and carrying the url.
            openActivity(AcSwitchBean.obtain().addActivity(WebNewActivity.class)
                    .setIsWebPage(true).addSwitchUrl(url));
        }
    }

    @Override
    public void openActivity(AcSwitchBean switchBean) {
        if (switchBean != null) {
            // A null bean is ignored; otherwise the bean gets this activity as its context before
            // the switch.
            switchBean.addContext(this);
            SwitchController.switchActivity(switchBean);
        }
    }

    @Override
    public void openActivity(Class<?> switchClass) {
        if (switchClass != null) {
            openActivity(AcSwitchBean.obtain().addActivity(switchClass));
        }
    }

    @Override
    public void finishActivity(AcFinishBean finishBean) {
        if (finishBean != null) {
            finishBean.addContext(this);
            SwitchController.switchActivity(finishBean);
        }
    }

    /**
     * 调用系统时,不要使用该函数
     */
    public void setDefaultCloseAction(AcFinishBean finishBean) {
        this.default_finishBean = finishBean;
    }

    @Override
    public void onBackPressed() {
        // Back uses finishActivity instead of the system default; if setDefaultCloseAction stored
        // null, pressing back does nothing.
        finishActivity(default_finishBean);
    }


}
