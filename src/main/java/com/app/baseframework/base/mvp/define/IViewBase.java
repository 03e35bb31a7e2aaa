package com.app.baseframework.base.mvp.define;

import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.util.activityswitch.AcFinishBean;
import com.app.baseframework.util.activityswitch.AcSwitchBean;

/**
 * Fragment/Activity 需要实现的接口
 */
public interface IViewBase {

    /**
     * app是否显示加载框
     * @param isShow
     */
    public void iShowLoading(boolean isShow);

    /**
     * app处理错误
     * @param ex
     * @param isShow  视用户体验而定  是否弹框提示错误信息
     */
    public void iHandleNetException(NetException ex, boolean isShow);

    /**
     * 弹窗 string 弹出文本  int 资源文件
     * @param object
     */
    public void iShowToast(Object object);

    /***
     * 打开Web界面
     * @param url
     */
    public void openWebActivity(String url);

    /**
     * 界面切换
     * @param switchBean
     */
    public void openActivity(AcSwitchBean switchBean);
    /**
     * Convenience form of openActivity that wraps the class in a new switch bean; a null class is
     * ignored by both shown implementations.
     */
    public void openActivity(Class<?> switchClass);

    /**
     * activity关闭
     * @param finishBean
     */
    public void finishActivity(AcFinishBean finishBean);

}
