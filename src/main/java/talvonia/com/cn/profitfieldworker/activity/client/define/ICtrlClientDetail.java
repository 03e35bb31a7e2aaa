/*
 * Controller contract that the client-detail model calls back into, with either the loaded detail
 * or a failure message.
 */
package talvonia.com.cn.profitfieldworker.activity.client.define;

import com.app.baseframework.base.mvp.define.ICtrlBase;

import talvonia.com.cn.profitfieldworker.common.info.ClientDetail;

public interface ICtrlClientDetail extends ICtrlBase {

    void refreshClientDetail(ClientDetail clientDetail);

    void loadingFailure(String msg);
}
