/*
 * Controller between TagTaskFragment and ModelTagTaskImps: fetch requests go down to the model,
 * and the model's success or failure callbacks come back here and are passed to the view.
 */
package talvonia.com.cn.profitfieldworker.fragment.tagtask.imps;

import java.util.ArrayList;
import java.util.List;

import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;
import talvonia.com.cn.profitfieldworker.fragment.tagtask.define.ICtrlTagTask;
import talvonia.com.cn.profitfieldworker.fragment.tagtask.define.IModelTagTask;
import talvonia.com.cn.profitfieldworker.fragment.tagtask.define.IViewTagTask;

public class CtrlTagTaskImps implements ICtrlTagTask {

    private IViewTagTask mView;
    private IModelTagTask mModel;

    public CtrlTagTaskImps(IViewTagTask view) {
        this.mView = view;
        // The model is built here with this controller as its callback target, so each controller
        // owns one model.
        this.mModel = new ModelTagTaskImps(this);
    }

    @Override
    public void getTaskList(String tag) {
        mModel.getTaskList(tag);
    }

    @Override
    public void getSuccess(String tag, List<TaskInfo> taskInfos) {
        // A null result becomes an empty list, so the view never receives null on success.
        if (taskInfos == null)
            taskInfos = new ArrayList<>();
        mView.postTaskList(tag, taskInfos);
    }

    @Override
    public void getFailure(String tag, String exception) {
        mView.iNetFailure(tag, exception);
    }
}
