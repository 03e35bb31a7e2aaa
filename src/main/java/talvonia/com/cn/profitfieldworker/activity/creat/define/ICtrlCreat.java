/*
 * Controller contract for the new-task screen: load task types, receive them or a failure, and
 * open task creation by list position.
 */
package talvonia.com.cn.profitfieldworker.activity.creat.define;

import java.util.List;

import talvonia.com.cn.profitfieldworker.common.info.TaskType;

public interface ICtrlCreat {
    void getTaskType();

    void loadingFailure(String msg);

    void refreshTaskType(List<TaskType> taskTypes);

    void switchTaskCreate(int index);
}
