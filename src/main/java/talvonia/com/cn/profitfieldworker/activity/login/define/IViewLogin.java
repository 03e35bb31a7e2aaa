package talvonia.com.cn.profitfieldworker.activity.login.define;

import com.app.baseframework.base.mvp.define.IViewBase;

/**
 * 登录界面接口
 *
 */
public interface IViewLogin extends IViewBase {
    /**
     * 前往首页
     */
    public void iGoHome();

    /**
     * 填充帐户名
     * @param userName
     */
    public void iFillAccountName(String userName);
}
