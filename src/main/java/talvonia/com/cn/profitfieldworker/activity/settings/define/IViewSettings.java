package talvonia.com.cn.profitfieldworker.activity.settings.define;

import com.app.baseframework.base.mvp.define.IViewBase;

/**
 * 设置view接口
 */
public interface IViewSettings extends IViewBase {
}
