/*
 * Issues client-list network requests through MyNetUtils.customerList, with itself as the listener
 * and the page tag as the request tag. It then routes each success or failure callback back to the
 * presenter by that tag.
 */
package talvonia.com.cn.profitfieldworker.fragment.client.imps;

import com.app.baseframework.net.bean.NetException;

import java.util.List;

import talvonia.com.cn.profitfieldworker.common.info.Client;
import talvonia.com.cn.profitfieldworker.common.net.MyNetUtils;
import talvonia.com.cn.profitfieldworker.common.net.NetRequestListenerImps;
import talvonia.com.cn.profitfieldworker.fragment.client.define.ICtrlClient;
import talvonia.com.cn.profitfieldworker.fragment.client.define.IModelClient;

public class ModelClientImps extends NetRequestListenerImps implements IModelClient {

    private ICtrlClient mPresent;

    public ModelClientImps(ICtrlClient ctrl) {
        super();
        mPresent = ctrl;
    }

    @Override
    public void getClientNormalList() {
        // The tag passed here is what onNetSuccess later compares against, so each request tag has
        // to equal a page tag.
        MyNetUtils.customerList(this, 4, ICtrlClient.PAGER_NORMAL);
    }

    @Override
    public void getClientSuspList() {
        MyNetUtils.customerList(this, 3, ICtrlClient.PAGER_SUSPEND);
    }

    @Override
    protected void onNetSuccess(String tag, Object obj) {
        // The result is cast unchecked to List<Client>; a tag other than the two page tags is
        // ignored.
        if (tag.equals(ICtrlClient.PAGER_NORMAL)) {
            mPresent.refreshNormalList((List<Client>) obj);
        } else if (tag.equals(ICtrlClient.PAGER_SUSPEND)) {
            mPresent.refreshSusList((List<Client>) obj);
        }
    }

    @Override
    protected void onNetFailure(String tag, NetException e) {
        // A null exception produces no callback, so the presenter hears only of failures that
        // carry an exception.
        if (null != e) {
            mPresent.loadingFailure(e.getMsgInfo(), tag);
        }
    }
}
