/*
 * View contract through which the controller hands a loaded client detail to the screen for
 * display.
 */
package talvonia.com.cn.profitfieldworker.activity.client.define;

import com.app.baseframework.base.mvp.define.IViewBase;

import talvonia.com.cn.profitfieldworker.common.info.ClientDetail;

public interface IViewClientDetail extends IViewBase{

    void postClientDetail(ClientDetail clientDetail);
}
