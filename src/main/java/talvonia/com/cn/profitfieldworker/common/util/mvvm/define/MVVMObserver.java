/*
 * Callback contract: update receives whatever value an observable pushes.
 */
package talvonia.com.cn.profitfieldworker.common.util.mvvm.define;

public interface MVVMObserver {
    public void update(Object obj);
}
