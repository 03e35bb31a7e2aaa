/*
 * Model contract: starts loading the in-progress or done task list.
 */
package talvonia.com.cn.profitfieldworker.fragment.created.define;

/**
 * Presneter回调Model
 */
public interface IModelCreatedTask {

    void getTaskIngList();

    void getTaskDoneList();
}
