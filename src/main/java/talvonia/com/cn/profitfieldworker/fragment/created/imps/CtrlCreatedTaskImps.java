/*
 * Sits between the created-tasks view and its model: fetch calls pass straight down to the model,
 * and the model's callbacks come back here to be handed to the view. On success, a null list from
 * the model becomes an empty one, so the view never receives null.
 */
package talvonia.com.cn.profitfieldworker.fragment.created.imps;

import com.app.baseframework.base.mvp.imp.SYBaseController;

import java.util.ArrayList;
import java.util.List;

import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;
import talvonia.com.cn.profitfieldworker.fragment.created.define.ICtrlCreatedTask;
import talvonia.com.cn.profitfieldworker.fragment.created.define.IModelCreatedTask;
import talvonia.com.cn.profitfieldworker.fragment.created.define.IViewCreatedTask;

/**
 * 获取我创建的Controller层
 */
public class CtrlCreatedTaskImps extends SYBaseController implements ICtrlCreatedTask {

    private IViewCreatedTask mView = null;

    private IModelCreatedTask mModel = null;

    public CtrlCreatedTaskImps(IViewCreatedTask view) {
        mView = view;
        mModel = new ModelCreatedTaskImps(this);
    }

    @Override
    public void getTaskIngList() {
        mModel.getTaskIngList();
    }

    @Override
    public void getTaskDoneList() {
        mModel.getTaskDoneList();
    }

    @Override
    public void refreshIngList(List<TaskInfo> tasks) {
        tasks = (tasks == null ? new ArrayList<TaskInfo>() : tasks);
        mView.postTaskIngList(tasks);
    }

    @Override
    public void refreshDoneList(List<TaskInfo> tasks) {
        tasks = (tasks == null ? new ArrayList<TaskInfo>() : tasks);
        mView.postTaskDoneList(tasks);
    }

    @Override
    public void loadingFailure(String message, String tag) {
        mView.iShowToast(message);
        // The toast comes first, then the tag is passed on so that only the matching page is
        // updated.
        mView.postTaskLoadingFailure(tag);
    }

}
