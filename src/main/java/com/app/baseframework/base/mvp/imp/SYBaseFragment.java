/*
 * Fragment version of the base view contract. Toasts, web pages and activity switches work as in
 * the activity base, but the loading and network-error hooks are left empty. To open an activity,
 * the fragment registers itself on the switch bean; to finish, it attaches its host activity.
 */
package com.app.baseframework.base.mvp.imp;

import com.app.baseframework.base.BaseFragment;
import com.app.baseframework.base.mvp.define.IViewBase;
import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.util.StringUtil;
import com.app.baseframework.util.activityswitch.AcFinishBean;
import com.app.baseframework.util.activityswitch.AcSwitchBean;
import com.app.baseframework.util.activityswitch.SwitchController;
import com.app.baseframework.view.toast.ToastTools;
import com.app.baseframework.web.WebNewActivity;

/**
 * SYBaseFragment
 */
public abstract class SYBaseFragment extends BaseFragment implements IViewBase {

    public SYBaseFragment() {}

    /**
     * Left empty, so loading requests from a fragment have no effect unless a subclass overrides
     * this.
     */
    @Override
    public void iShowLoading(boolean isShow) {

    }

    @Override
    public void iHandleNetException(NetException ex, boolean isShow) {
    }

    @Override
    public void iShowToast(Object object) {
        if(object instanceof String){
            ToastTools.showToast(object.toString());
        }else if(object instanceof Integer){
            ToastTools.showToast( (Integer)object);
        }
    }

    @Override
    public void openWebActivity(String url) {
        /**
         * 权限的问题交给项目自行处理
         */
        if (!StringUtil.isEmpty(url)) {
            openActivity(AcSwitchBean.obtain().addActivity(WebNewActivity.class)
                    .setIsWebPage(true).addSwitchUrl(url));
        }
    }

    @Override
    public void openActivity(AcSwitchBean switchBean) {
        if (switchBean != null) {
            // The bean receives the fragment itself rather than a context, unlike the activity
            // base.
            switchBean.setFragment(this);
            SwitchController.switchActivity(switchBean);
        }
    }

    @Override
    public void openActivity(Class<?> switchClass) {
        if (switchClass != null) {
            openActivity(AcSwitchBean.obtain().addActivity(switchClass));
        }
    }


    @Override
    public void finishActivity(AcFinishBean finishBean) {
        if (finishBean != null) {
            // Finishing targets the host activity, so this expects the fragment to be attached
            // when it is called.
            finishBean.addContext(getActivity());
            SwitchController.switchActivity(finishBean);
        }
    }


}
