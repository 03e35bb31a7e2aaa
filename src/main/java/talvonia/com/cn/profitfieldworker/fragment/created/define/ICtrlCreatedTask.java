/*
 * Presenter contract for the created-task screen: loads the in-progress or done list and receives
 * results or failures from the model.
 */
package talvonia.com.cn.profitfieldworker.fragment.created.define;

import com.app.baseframework.base.mvp.define.ICtrlBase;

import java.util.List;

import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;

/**
 * Model回调Presenter
 */
public interface ICtrlCreatedTask extends ICtrlBase {

    /**
     * Page tags naming the in-progress and done pages.
     */
    String PAGER_ING = "PAGER_ING";
    String PAGER_DONE = "PAGER_DONE";

    void getTaskIngList();

    void getTaskDoneList();

    void refreshIngList(List<TaskInfo> tasks);

    void refreshDoneList(List<TaskInfo> tasks);

    void loadingFailure(String msg, String pagerTag);
}
