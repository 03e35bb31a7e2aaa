package com.app.baseframework.adapter;

import java.util.List;

/**
 * 数据刷新回调
 */
public interface IAdapterFresh<T> {
    /**
     * Called with the new list whenever the adapter's data is replaced.
     */
    public void setDataFresh(List<T> tasksData);
}
