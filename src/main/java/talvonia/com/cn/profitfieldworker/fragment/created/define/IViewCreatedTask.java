/*
 * View contract the presenter uses to deliver each task list or a page's load failure.
 */
package talvonia.com.cn.profitfieldworker.fragment.created.define;

import com.app.baseframework.base.mvp.define.IViewBase;

import java.util.List;

import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;

/**
 * Presenter回调View
 */
public interface IViewCreatedTask extends IViewBase {

    void postTaskIngList(List<TaskInfo> tasks);

    void postTaskDoneList(List<TaskInfo> tasks);

    void postTaskLoadingFailure(String tag);

    /**
     * Called by CreatedPagerAdapter with the tapped TaskInfo.
     */
    void goDetails(Object data);
}
