/*
 * Sends the login request through MyNetUtils with this object as the result listener and turns the
 * JSON reply into calls on the controller. A reply with success true yields an AccountBean built
 * from data.token and data.loginInfo; success false is wrapped in a NetException and routed
 * through iResultFailure, so server errors and network failures reach the controller the same way.
 * A missing response or malformed JSON is also reported as a failure.
 */
package talvonia.com.cn.profitfieldworker.activity.login.imps;

import com.app.baseframework.net.NetResponse;
import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.net.define.INetResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import talvonia.com.cn.profitfieldworker.activity.login.define.ICtrlLogin;
import talvonia.com.cn.profitfieldworker.activity.login.define.IModelLogin;
import talvonia.com.cn.profitfieldworker.common.net.MyNetUtils;
import talvonia.com.cn.profitfieldworker.common.user.bean.AccountBean;

/**
 * 登录Model层实现类
 *
 */
public class ModelLoginImps implements IModelLogin, INetResultListener {
    //标识
    private static final String LOGIN_TAG = "LOGIN_TAG";
    private ICtrlLogin mCtrl;

    public ModelLoginImps(ICtrlLogin ctrlLogin){
        this.mCtrl = ctrlLogin;
    }

    @Override
    public void iLogin(String account, String password) {
        MyNetUtils.login(this, account, password, LOGIN_TAG);
    }

    @Override
    public void iResultStart(String tag) {

    }

    @Override
    public void iResultSuccess(NetResponse response, String tag) {
        // Both the response and its result must be non-null; otherwise the controller gets a fixed
        // empty-response message.
        if(response != null && response.getResult() != null){
            String result = response.getResult().toString();
            try {
                //解析json,判断是否返回成功
                JSONObject originObject = new JSONObject(result);
                // getBoolean throws JSONException if "success" is missing or not a boolean, which
                // lands in the catch below.
                boolean success = originObject.getBoolean("success");
                if(success){
                    //取得数据并解析
                    JSONObject dataObject = originObject.getJSONObject("data");
                    String token = dataObject.getString("token");
                    JSONObject logininfoObject = dataObject.getJSONObject("loginInfo");
                    int accountId = logininfoObject.getInt("accountId");
                    boolean activated = logininfoObject.getBoolean("activated");
                    String fullName = logininfoObject.getString("fullName");
                    String loginName = logininfoObject.getString("loginName");
                    AccountBean accountBean = new AccountBean();
                    accountBean.setAccountId(accountId);
                    accountBean.setActivated(activated);
                    accountBean.setFullName(fullName);
                    accountBean.setLoginName(loginName);
                    accountBean.setToken(token);
                    mCtrl.iLoginSuccess(accountBean);
                }else{
                    //返回错误信息
                    String errorMsg = originObject.getString("message");
                    String errorCode = originObject.getString("messageCode");
                    NetException ne = new NetException(errorMsg, errorCode);
                    // Going through iResultFailure means the controller receives the exception's
                    // toString, not the bare server message.
                    this.iResultFailure(ne, tag);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Any missing or mistyped field in data or loginInfo ends here, so no partly
                // filled AccountBean is passed on.
                mCtrl.iLoginFailure(e.getMessage());
            }
        }else{
            mCtrl.iLoginFailure("网络返回为空");
        }
    }

    @Override
    public void iResultFailure(NetException exception, String tag) {
        mCtrl.iLoginFailure(exception.toString());
    }
}
