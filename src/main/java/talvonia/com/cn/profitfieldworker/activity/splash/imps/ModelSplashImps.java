/*
 * Checks the stored login token with a network request and turns the reply into exactly one
 * success or failure call on the splash controller. validiToken sends the request with this object
 * as the listener, and the result callbacks inspect the reply.
 */
package talvonia.com.cn.profitfieldworker.activity.splash.imps;

import com.app.baseframework.net.NetResponse;
import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.net.define.INetResultListener;
import com.app.baseframework.util.JsonUtil;

import talvonia.com.cn.profitfieldworker.activity.splash.define.ICtrlSplash;
import talvonia.com.cn.profitfieldworker.activity.splash.define.IModelSplash;
import talvonia.com.cn.profitfieldworker.common.net.MyNetUtils;

public class ModelSplashImps implements IModelSplash, INetResultListener {

    private ICtrlSplash mPresent = null;
    private static final String CHECK_TAG = "CHECK_TAG";

    public ModelSplashImps(ICtrlSplash present) {
        this.mPresent = present;
    }

    @Override
    public void validiToken() {
        MyNetUtils.checklogin(this, CHECK_TAG);
    }

    @Override
    public void iResultStart(String tag) {

    }

    @Override
    public void iResultSuccess(NetResponse response, String tag) {
        try {
            // A success call needs a non-null String result whose JSON field success parses as
            // true. A null response, a non-String result, false or a parse exception all go to
            // iResultFailure with null arguments.
            if (response != null && response.getResult() != null && response.getResult() instanceof String) {
                if (JsonUtil.parserJsonBoolean((String) response.getResult(), "success")) {
                    mPresent.validiSuccess();
                } else {
                    this.iResultFailure(null, null);
                }
            } else {
                this.iResultFailure(null, null);
            }
        } catch (Exception ex) {
            this.iResultFailure(null, null);
        }
    }

    @Override
    public void iResultFailure(NetException ex, String tag) {
        mPresent.validiFailure();
    }
}
