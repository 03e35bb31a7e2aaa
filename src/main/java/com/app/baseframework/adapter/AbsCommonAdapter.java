/*
 * Base list adapter over a caller-supplied list and one item layout id. getView gets a ViewHolder
 * for the row through getViewHolder, passes it with the row's item to the subclass's convert, and
 * returns the holder's view. The count is zero while the list is null.
 */
package com.app.baseframework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.app.baseframework.view.ViewHolder;

import java.util.List;

/**
 * 通用 Adapter：子类只需实现 convert 绑定数据
 */
public abstract class AbsCommonAdapter<T> extends BaseAdapter implements IAdapterFresh<T> {
    protected Context mContext;
    /**
     * The constructor stores this reference as given and every adapter call reads it, so a caller
     * that changes the list directly must call notifyDataSetChanged itself.
     */
    public List<T> datas;
    protected final int mItemLayoutId;

    public AbsCommonAdapter(Context context, List<T> datas, int itemLayoutId) {
        this.mContext = context;
        this.datas = datas;
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift after inserts or deletes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = getViewHolder(position, convertView, parent);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /**
     * 绑定一行数据
     */
    public abstract void convert(ViewHolder holder, T data, int position);

    /**
     * Overridable hook: a subclass can supply holders another way, and getView still hands each
     * one to convert.
     */
    public ViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.get(mContext, convertView, parent, mItemLayoutId);
    }

    /**
     * 删除指定下标的数据并刷新
     */
    public void delete(int position) {
        // Out-of-range positions and a null list do nothing, not even a refresh; for example,
        // position 3 on a 3-item list is ignored.
        if (datas != null && position >= 0 && position < datas.size()) {
            datas.remove(position);
            notifyDataSetChanged();
        }
    }
}
