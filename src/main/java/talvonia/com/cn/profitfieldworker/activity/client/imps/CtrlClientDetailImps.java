/*
 * Sits between the client-detail screen and its model. It reads the customer id from the screen's
 * extras and asks the model to load that customer. It then relays the loaded detail to the view,
 * or shows the failure message as a toast.
 */
package talvonia.com.cn.profitfieldworker.activity.client.imps;

import android.os.Bundle;

import com.app.baseframework.base.mvp.imp.SYBaseController;

import talvonia.com.cn.profitfieldworker.activity.client.define.ICtrlClientDetail;
import talvonia.com.cn.profitfieldworker.activity.client.define.IModelClientDetail;
import talvonia.com.cn.profitfieldworker.activity.client.define.IViewClientDetail;
import talvonia.com.cn.profitfieldworker.common.info.ClientDetail;

public class CtrlClientDetailImps extends SYBaseController implements ICtrlClientDetail{

    private IViewClientDetail mView = null;

    private IModelClientDetail mModel = null;

    public CtrlClientDetailImps(IViewClientDetail view) {
        mView = view;
        // The model receives this controller, so its network callbacks return here.
        mModel = new ModelClientDetailImps(this);
    }

    @Override
    public void iStartParserBundle(Bundle bundle) {
        // Without extras no request is made and the screen keeps its empty rows.
        if(bundle!=null){
            // Bundle.getInt returns 0 when the key is absent. So a missing id, a 0 or a negative
            // value such as -5 all skip the request, while 42 loads customer 42.
            int customerid = bundle.getInt("intent_key_first");
            if(customerid>0) {
                mModel.requestClientDetail(customerid);
            }
        }
    }

    @Override
    public void refreshClientDetail(ClientDetail clientDetail) {
        mView.postClientDetail(clientDetail);
    }

    @Override
    public void loadingFailure(String msg) {
        mView.iShowToast(msg);
    }
}
