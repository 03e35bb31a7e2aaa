/*
 * Sends the customer-by-id request with itself as the listener and turns the network callbacks
 * into controller calls. A success delivers a ClientDetail, and a failure delivers the exception's
 * message text.
 */
package talvonia.com.cn.profitfieldworker.activity.client.imps;

import com.app.baseframework.net.bean.NetException;

import talvonia.com.cn.profitfieldworker.activity.client.define.ICtrlClientDetail;
import talvonia.com.cn.profitfieldworker.activity.client.define.IModelClientDetail;
import talvonia.com.cn.profitfieldworker.common.info.ClientDetail;
import talvonia.com.cn.profitfieldworker.common.net.MyNetUtils;
import talvonia.com.cn.profitfieldworker.common.net.NetRequestListenerImps;

public class ModelClientDetailImps extends NetRequestListenerImps implements IModelClientDetail {

    /**
     * Tag passed with the request; the callbacks below do not check it.
     */
    private static final String CLIENT_DETAIL = "CLIENT_DETAIL";

    private ICtrlClientDetail mPresent = null;

    public ModelClientDetailImps(ICtrlClientDetail present) {
        mPresent = present;
    }

    @Override
    public void requestClientDetail(int customerId) {
        // This model is the listener, so the result arrives in onNetSuccess or onNetFailure.
        MyNetUtils.customerById(this,customerId,CLIENT_DETAIL);
    }

    @Override
    protected void onNetSuccess(String tag, Object result) {
        // The result is cast without checking the tag, since customerById with CLIENT_DETAIL is
        // the only request this model issues.
        mPresent.refreshClientDetail((ClientDetail) result);
    }

    @Override
    protected void onNetFailure(String tag, NetException ex) {
        mPresent.loadingFailure(ex.getMsgInfo());
    }
}
