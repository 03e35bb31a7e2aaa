/*
 * Base listener that turns each raw response into one of two abstract callbacks: onNetSuccess with
 * the parsed value, or onNetFailure. A success is accepted only when the result is an
 * HttpObjectParser. A null or different result, a NetException while parsing, and any other
 * exception all end in onNetFailure. A head code equal to LOGIN_MISS_CODE sends the
 * BROAD_RELOGIN_COMMAND broadcast instead and calls neither callback.
 */
package talvonia.com.cn.profitfieldworker.common.net;

import android.content.Intent;

import com.app.baseframework.net.NetResponse;
import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.net.define.INetResultListener;

import talvonia.com.cn.profitfieldworker.common.base.OutsideBaseApplication;
import talvonia.com.cn.profitfieldworker.common.net.bean.HttpObjectParser;

/**
 * 网络请求回调
 *
 */
public abstract class NetRequestListenerImps implements INetResultListener {
    //用户过期登录状态，重新登录
    private static final String LOGIN_MISS_CODE = "21111414";
    @Override
    public void iResultSuccess(NetResponse response, String tag) {
        try {
            if (response == null || response.getResult() == null || !(response.getResult() instanceof HttpObjectParser)) {
                iResultFailure(new NetException("", ""), tag);
                return;
            }
            // If head is present but its code is null, equals is never reached and the
            // NullPointerException is caught below as a generic failure.
            if ((((HttpObjectParser) response.getResult()).head != null && ((HttpObjectParser) response.getResult()).head.code.equals(LOGIN_MISS_CODE))) {
                Intent intent = new Intent();
                intent.setAction("BROAD_RELOGIN_COMMAND");
                OutsideBaseApplication.app.sendBroadcast(intent);
            } else {
                // iParser produces the value handed to subclasses; a NetException it throws
                // reaches iResultFailure with its own message.
                onNetSuccess(tag, ((HttpObjectParser) response.getResult()).iParser());
            }
        } catch (NetException e) {
            iResultFailure(e, tag);
        } catch (Exception e) {
            e.printStackTrace();
            // An unexpected exception is replaced by an empty NetException, so subclasses see no
            // detail of what went wrong.
            iResultFailure(new NetException("", ""), tag);
        }
    }

    /**
     * 自定义解析规则，由调用者实现具体内容
     */
    protected abstract void onNetSuccess(String requestTag, Object result);

    /**
     * Left empty so that subclasses only implement the two abstract callbacks.
     */
    @Override
    public void iResultStart(String requestTag) {

    }

    @Override
    public void iResultFailure(NetException exception, String requestTag) {
        onNetFailure(requestTag, exception);
    }

    /**
     * 请求失败
     */
    protected abstract void onNetFailure(String requestTag, NetException exception);

}
