/*
 * Presenter contract for the client screen: the view asks it to load the normal or suspended list,
 * and the model reports results or failures back through it.
 */
package talvonia.com.cn.profitfieldworker.fragment.client.define;

import java.util.List;

import talvonia.com.cn.profitfieldworker.common.info.Client;

/**
 * Model回调Presenter
 *
 */
public interface ICtrlClient {

    /**
     * Page tags, also used as network request tags to route results.
     */
    public static final String PAGER_NORMAL = "PAGER_NORMAL";
    public static final String PAGER_SUSPEND = "PAGER_SUSPEND";

    public void getClientNormalList();

    public void getClientSuspList();

    public void refreshNormalList(List<Client> cs);

    public void refreshSusList(List<Client> cs);

    public void loadingFailure(String msg, String pagerTag);
}
