/*
 * Connects the done-tasks view to its model and passes the tag through unchanged in both
 * directions. Failures pass the model's reason text straight to the view.
 */
package talvonia.com.cn.profitfieldworker.fragment.done.imps;

import java.util.ArrayList;
import java.util.List;

import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;
import talvonia.com.cn.profitfieldworker.fragment.done.define.ICtrlDone;
import talvonia.com.cn.profitfieldworker.fragment.done.define.IModelDone;
import talvonia.com.cn.profitfieldworker.fragment.done.define.IViewDone;

/**
 * 完成的任务Controller层
 */
public class CtrlDoneImps implements ICtrlDone {

    private IViewDone mView;

    private IModelDone mModel;

    public CtrlDoneImps(IViewDone view) {
        mView = view;
        mModel = new ModelDoneImps(this);
    }

    @Override
    public void getTaskList(String tag) {
        mModel.getTaskList(tag);
    }

    @Override
    public void getSuccess(String tag, List<TaskInfo> taskInfos) {
        // For example, a null result reaches the view as an empty list rather than null.
        taskInfos = (taskInfos == null ? new ArrayList<TaskInfo>() : taskInfos);
        mView.postTaskList(tag, taskInfos);
    }

    @Override
    public void getFailure(String tag, String reason) {
        mView.iNetFailure(tag, reason);
    }
}
