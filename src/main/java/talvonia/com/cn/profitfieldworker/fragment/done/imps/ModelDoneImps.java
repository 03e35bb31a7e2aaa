/*
 * Runs the finished-tasks network query and returns its answer to the controller with the caller's
 * tag unchanged.
 */
package talvonia.com.cn.profitfieldworker.fragment.done.imps;

import com.app.baseframework.net.bean.NetException;

import java.util.List;

import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;
import talvonia.com.cn.profitfieldworker.common.net.MyNetUtils;
import talvonia.com.cn.profitfieldworker.common.net.NetRequestListenerImps;
import talvonia.com.cn.profitfieldworker.fragment.done.define.ICtrlDone;
import talvonia.com.cn.profitfieldworker.fragment.done.define.IModelDone;

/**
 * 获取完成的任务Model层
 */
public class ModelDoneImps extends NetRequestListenerImps implements
        IModelDone {

    private ICtrlDone mCtrl;

    public ModelDoneImps(ICtrlDone ctrl) {
        mCtrl = ctrl;
    }

    @Override
    public void getTaskList(String tag) {
        MyNetUtils.query(this, 1, MyNetUtils.STATUS_DONE, tag);
    }

    @Override
    protected void onNetSuccess(String tag, Object result) {
        // There is no tag check, so every success goes to getSuccess. The unchecked cast throws if
        // the result is not a List.
        mCtrl.getSuccess(tag, (List<TaskInfo>) result);
    }

    @Override
    protected void onNetFailure(String tag, NetException ex) {
        // The reason passed on is the exception's toString, not getMsgInfo as in the created-tasks
        // model.
        mCtrl.getFailure(tag, ex.toString());
    }

}
