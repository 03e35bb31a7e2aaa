/*
 * Model contract that starts loading the list of task types.
 */
package talvonia.com.cn.profitfieldworker.activity.creat.define;

public interface IModelCreat {
    void requestTaskTypes();
}
