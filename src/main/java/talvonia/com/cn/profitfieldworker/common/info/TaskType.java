/*
 * Serializable task type with an id and a name; getTaskIcon looks up a drawable for the id via
 * TaskDataMapping.queryCreateDrawable.
 */
package talvonia.com.cn.profitfieldworker.common.info;

import java.io.Serializable;

import talvonia.com.cn.profitfieldworker.common.info.taskmapping.TaskDataMapping;

public class TaskType implements Serializable {
    public int id;
    public String name;

    public int getTaskIcon(){
        return TaskDataMapping.queryCreateDrawable(id) ;
    }
}
