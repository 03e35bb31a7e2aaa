/*
 * Subject contract: register observers, store a new value, push it to them.
 */
package talvonia.com.cn.profitfieldworker.common.util.mvvm.define;

public interface MVVMObservable<T> {
    public void addNotifyObserver(MVVMObserver notice);

    public void setChange(T obj);

    public void notifyChange();
}
