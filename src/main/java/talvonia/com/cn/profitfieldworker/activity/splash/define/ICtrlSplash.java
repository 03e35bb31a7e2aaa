package talvonia.com.cn.profitfieldworker.activity.splash.define;

import com.app.baseframework.base.mvp.define.ICtrlBase;

/**
 * 闪屏页面控制接口
 */
public interface ICtrlSplash extends ICtrlBase {

    /**
     * 校验Token成功
     */
    void validiSuccess();

    /**
     * 校验Token失败
     */
    void validiFailure();
}
