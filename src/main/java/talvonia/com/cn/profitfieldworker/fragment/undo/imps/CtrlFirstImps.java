/*
 * Controller between FirstFragment and ModelFirstImps: list fetches and task completion go down to
 * the model, and its results come back here and are passed to the view.
 */
package talvonia.com.cn.profitfieldworker.fragment.undo.imps;

import java.util.ArrayList;
import java.util.List;

import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;
import talvonia.com.cn.profitfieldworker.fragment.undo.define.ICtrlFirst;
import talvonia.com.cn.profitfieldworker.fragment.undo.define.IModelFirst;
import talvonia.com.cn.profitfieldworker.fragment.undo.define.IViewFirst;

public class CtrlFirstImps implements ICtrlFirst {

    private IViewFirst mView;
    private IModelFirst mModel;

    public CtrlFirstImps(IViewFirst view) {
        this.mView = view;
        // Builds its own model with this controller as the callback target.
        this.mModel = new ModelFirstImps(this);
    }

    @Override
    public void getTaskList(String tag) {
        mModel.getTaskList(tag);
    }

    @Override
    public void getSuccess(String tag, List<TaskInfo> taskInfos) {
        // A null list becomes empty, so the view never sees null on success.
        if (taskInfos == null)
            taskInfos = new ArrayList<>();
        mView.postTaskList(tag, taskInfos);
    }

    @Override
    public void getFailure(String tag, String exception) {
        mView.iNetFailure(tag, exception);
    }

    @Override
    public void doneTask(TaskInfo task) {
        mModel.doneTask(task);
    }

    @Override
    public void doneTaskSuccess(String tag) {
        // The view is not told which task finished; it deletes the row it remembered when
        // completion started.
        mView.deleteDoneTask(tag);
    }
}
