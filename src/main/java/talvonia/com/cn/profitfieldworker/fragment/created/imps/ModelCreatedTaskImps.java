/*
 * Runs the two network queries for created tasks and routes each answer back to the controller by
 * its request tag. The tag given to MyNetUtils.query is the string that returns in onNetSuccess or
 * onNetFailure, which is how each answer finds its page.
 */
package talvonia.com.cn.profitfieldworker.fragment.created.imps;

import com.app.baseframework.net.bean.NetException;

import java.util.List;

import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;
import talvonia.com.cn.profitfieldworker.common.net.MyNetUtils;
import talvonia.com.cn.profitfieldworker.common.net.NetRequestListenerImps;
import talvonia.com.cn.profitfieldworker.fragment.created.define.ICtrlCreatedTask;
import talvonia.com.cn.profitfieldworker.fragment.created.define.IModelCreatedTask;

/**
 * 获取创建的任务Model层
 */
public class ModelCreatedTaskImps extends NetRequestListenerImps implements
        IModelCreatedTask {

    private ICtrlCreatedTask mPresent = null;

    public ModelCreatedTaskImps(ICtrlCreatedTask present) {
        mPresent = present;
    }

    @Override
    public void getTaskIngList() {
        MyNetUtils.query(this, 2, MyNetUtils.STATUS_UNDO,
                "PAGER_ING");
    }

    @Override
    public void getTaskDoneList() {
        MyNetUtils.query(this, 2, MyNetUtils.STATUS_DONE,
                "PAGER_DONE");
    }

    @Override
    protected void onNetSuccess(String tag, Object result) {
        // A tag other than the two page tags is dropped without any callback.
        if (tag.equals("PAGER_ING")) {
            // This is an unchecked cast; a result that is not a List throws ClassCastException
            // here.
            mPresent.refreshIngList((List<TaskInfo>) result);
        } else if (tag.equals("PAGER_DONE")) {
            mPresent.refreshDoneList((List<TaskInfo>) result);
        }
    }

    @Override
    protected void onNetFailure(String tag, NetException ex) {
        // A null tag gets no callback, so no page learns that its request failed.
        if (tag != null) {
            mPresent.loadingFailure(ex.getMsgInfo(), tag);
        }
    }

}
