package talvonia.com.cn.profitfieldworker.activity.main.define;

import com.app.baseframework.base.mvp.define.IViewBase;

/**
 * 主界面
 *
 */
public interface IViewMainPage extends IViewBase {

    /**
     * 打开侧拉菜单
     */
    public void openDrawer();
}
