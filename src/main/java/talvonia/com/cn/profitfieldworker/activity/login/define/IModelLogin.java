package talvonia.com.cn.profitfieldworker.activity.login.define;

/**
 * 登录数据层\网络层接口
 */
public interface IModelLogin {
    /**
     * 接口登录操作，处理完毕后需要调用ICtrlLogin中对应方法返回值
     * @param account 帐户名称
     * @param password 密码
     */
    public void iLogin(String account, String password);
}
