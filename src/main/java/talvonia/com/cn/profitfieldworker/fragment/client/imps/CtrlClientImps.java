/*
 * Presenter for the client screen: it forwards list requests from the view to a ModelClientImps it
 * creates itself. It passes the model's results and failures back to the view. It holds no state
 * beyond those two references.
 */
package talvonia.com.cn.profitfieldworker.fragment.client.imps;

import java.util.ArrayList;
import java.util.List;

import talvonia.com.cn.profitfieldworker.common.info.Client;
import talvonia.com.cn.profitfieldworker.fragment.client.define.ICtrlClient;
import talvonia.com.cn.profitfieldworker.fragment.client.define.IModelClient;
import talvonia.com.cn.profitfieldworker.fragment.client.define.IViewClient;

public class CtrlClientImps implements ICtrlClient {

    private IViewClient mView;
    private IModelClient mModel;

    public CtrlClientImps(IViewClient view) {
        mView = view;
        mModel = new ModelClientImps(this);
    }

    @Override
    public void getClientNormalList() {
        mModel.getClientNormalList();
    }

    @Override
    public void getClientSuspList() {
        mModel.getClientSuspList();
    }

    @Override
    public void refreshNormalList(List<Client> cs) {
        // A null result becomes an empty list, so the view receives null only through the failure
        // path.
        if (null == cs) {
            cs = new ArrayList<Client>();
        }
        mView.postClientNormalList(cs);
    }

    @Override
    public void refreshSusList(List<Client> cs) {
        if (null == cs) {
            cs = new ArrayList<Client>();
        }
        mView.postClientSusList(cs);
    }

    @Override
    public void loadingFailure(String msg, String pagerTag) {
        // The message is dropped; the view only learns which page failed.
        mView.postClientLoadingFailure(pagerTag);
    }
}
