/*
 * View contract that shows loaded task types, or tells the list that loading failed.
 */
package talvonia.com.cn.profitfieldworker.activity.creat.define;

import com.app.baseframework.base.mvp.define.IViewBase;

import java.util.List;

import talvonia.com.cn.profitfieldworker.common.info.TaskType;

public interface IViewCreat extends IViewBase{
    void refreshTaskTypes(List<TaskType> taskTypes);

    void refreshFailure();
}
