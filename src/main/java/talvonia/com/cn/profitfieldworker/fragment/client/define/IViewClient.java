/*
 * View contract the presenter calls to deliver each client list or report a failed load.
 */
package talvonia.com.cn.profitfieldworker.fragment.client.define;

import com.app.baseframework.base.mvp.define.IViewBase;

import java.util.List;

import talvonia.com.cn.profitfieldworker.common.info.Client;

/**
 * Presenter回调View
 *
 */
public interface IViewClient extends IViewBase {

    public void postClientNormalList(List<Client> cs);

    public void postClientSusList(List<Client> cs);

    /**
     * tag is the page tag whose load failed.
     */
    public void postClientLoadingFailure(String tag);
}
