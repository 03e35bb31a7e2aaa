/*
 * Network model for the undo list: it fetches tasks with MyNetUtils.query and saves completed
 * tasks with MyNetUtils.save, using itself as listener and routing the inherited callbacks to the
 * controller by request tag.
 */
package talvonia.com.cn.profitfieldworker.fragment.undo.imps;

import com.app.baseframework.net.bean.NetException;

import org.json.JSONObject;

import java.util.List;

import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;
import talvonia.com.cn.profitfieldworker.common.net.MyNetUtils;
import talvonia.com.cn.profitfieldworker.common.net.NetRequestListenerImps;
import talvonia.com.cn.profitfieldworker.fragment.undo.define.ICtrlFirst;
import talvonia.com.cn.profitfieldworker.fragment.undo.define.IModelFirst;

public class ModelFirstImps extends NetRequestListenerImps implements IModelFirst {

    private ICtrlFirst mCtrl;

    public ModelFirstImps(ICtrlFirst ctrl) {
        mCtrl = ctrl;
    }

    @Override
    public void getTaskList(String tag) {
        MyNetUtils.query(this, 1, MyNetUtils.STATUS_UNDO, tag);
    }

    @Override
    protected void onNetSuccess(String tag, Object result) {
        // Success is split by tag: donetask for a completion, getUndoTask for a fetch; any other
        // tag is dropped.
        if (tag.equals("donetask")) {
            mCtrl.doneTaskSuccess(tag);
        } else if (tag.equals("getUndoTask")) {
            mCtrl.getSuccess(tag, (List<TaskInfo>) result);
        }
    }

    @Override
    protected void onNetFailure(String tag, NetException exception) {
        // A null exception is dropped, so the controller and view hear nothing of that failure.
        if (exception != null)
            mCtrl.getFailure(tag, exception.toString());
    }

    @Override
    public void doneTask(TaskInfo mTaskInfo) {
        JSONObject taskJson = mTaskInfo.getSaveTaskInfoJson();
        // The save always uses the tag donetask, which onNetSuccess and FirstFragment.iNetFailure
        // test for.
        MyNetUtils.save(this, taskJson, "donetask");
    }
}
