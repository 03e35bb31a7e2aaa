/*
 * Network model for the tag task list: it issues the query through MyNetUtils with itself as
 * listener, and turns the inherited onNetSuccess and onNetFailure callbacks into controller calls.
 */
package talvonia.com.cn.profitfieldworker.fragment.tagtask.imps;

import com.app.baseframework.net.bean.NetException;

import java.util.List;

import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;
import talvonia.com.cn.profitfieldworker.common.net.MyNetUtils;
import talvonia.com.cn.profitfieldworker.common.net.NetRequestListenerImps;
import talvonia.com.cn.profitfieldworker.fragment.tagtask.define.ICtrlTagTask;
import talvonia.com.cn.profitfieldworker.fragment.tagtask.define.IModelTagTask;

public class ModelTagTaskImps extends NetRequestListenerImps implements IModelTagTask {

    private ICtrlTagTask mCtrl;

    public ModelTagTaskImps(ICtrlTagTask ctrl) {
        mCtrl = ctrl;
    }

    @Override
    public void getTaskList(String tag) {
        MyNetUtils.query(this, MyNetUtils.TYPE_STAR_TAG, 0, tag);
    }

    @Override
    protected void onNetSuccess(String tag, Object result) {
        // The cast is unchecked: only the List type is checked here, not the type of its elements.
        mCtrl.getSuccess(tag, (List<TaskInfo>) result);
    }

    @Override
    protected void onNetFailure(String tag, NetException exception) {
        // The exception is reduced to its text before it reaches the controller.
        mCtrl.getFailure(tag, exception.toString());
    }
}
