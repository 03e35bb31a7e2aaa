/*
 * Keeps the latest ClientDetail and pushes it to each registered observer, in the order they were
 * added, each time setChange is called.
 */
package talvonia.com.cn.profitfieldworker.common.util.mvvm.imps;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import talvonia.com.cn.profitfieldworker.common.info.ClientDetail;
import talvonia.com.cn.profitfieldworker.common.util.mvvm.define.MVVMObservable;
import talvonia.com.cn.profitfieldworker.common.util.mvvm.define.MVVMObserver;

public class ObsClientInfoImp implements MVVMObservable<ClientDetail> {

    /**
     * Duplicates are kept, so an observer added twice is updated twice.
     */
    List<MVVMObserver> mObserverList = new ArrayList<MVVMObserver>();

    /**
     * Null until the first setChange; while it is null, including after setChange(null),
     * notifyChange sends nothing.
     */
    private ClientDetail lastSubmitObj = null;

    @Override
    public void addNotifyObserver(@NonNull MVVMObserver notice) {
        mObserverList.add(notice);
    }

    @Override
    public void setChange(ClientDetail obj) {
        lastSubmitObj = obj;
        notifyChange();
    }

    @Override
    public void notifyChange() {
        if(lastSubmitObj != null){
            for(MVVMObserver observer : mObserverList){
                observer.update(lastSubmitObj);
            }
        }
    }

}
