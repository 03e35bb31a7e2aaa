package talvonia.com.cn.profitfieldworker.activity.login.define;

import com.app.baseframework.base.mvp.define.ICtrlBase;

import talvonia.com.cn.profitfieldworker.common.user.bean.AccountBean;

/**
 * 登录逻辑控制层接口
 *
 */
public interface ICtrlLogin extends ICtrlBase {
    /**
     * 借口登录操作，将逻辑传递给model处理
     * @param account 帐户名称
     * @param password 密码
     */
    public void iStartLogin(String account, String password);

    /**
     * 当从网络层返回成功值之后，由该方法进行处理
     * @param accountBean
     */
    public void iLoginSuccess(AccountBean accountBean);

    /**
     * 当从网络层返回失败值之后，由该方法进行处理
     * @param errorMsg
     */
    public void iLoginFailure(String errorMsg);
}
