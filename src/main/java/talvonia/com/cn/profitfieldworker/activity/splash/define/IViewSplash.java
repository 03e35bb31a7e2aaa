package talvonia.com.cn.profitfieldworker.activity.splash.define;

import com.app.baseframework.base.mvp.define.IViewBase;

/**
 * 闪屏页面view层
 */
public interface IViewSplash extends IViewBase {
}
