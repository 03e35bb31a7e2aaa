/*
 * Lists tasks, showing each task's icon, type description and customer name. getView is overridden
 * to run the holder, item and convert steps explicitly.
 */
package talvonia.com.cn.profitfieldworker.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.baseframework.adapter.AbsCommonAdapter;
import com.app.baseframework.view.ViewHolder;

import java.util.List;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;

public class CreatedAdapter extends AbsCommonAdapter<TaskInfo> {

    public CreatedAdapter(Context context, List datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, TaskInfo data, int position) {
        ((ImageView)holder.getView(R.id.iv_task_icon)).setImageResource(data.getIconResId());
        ((TextView) holder.getView(R.id.tv_task_type)).setText(data.taskTypeDesc);
        ((TextView) holder.getView(R.id.tv_created_company)).setText(data.getCustomerName());
    }

    /**
     * Gets a row holder from the base class, looks up the TaskInfo at this position, binds it with
     * convert, and returns the holder's root view for the list to display.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = getViewHolder(position, convertView, parent);
        TaskInfo data = getItem(position);
        convert(holder, data, position);
        return holder.getConvertView();
    }

    @Override
    public void setDataFresh(List datas) {
        // Swaps in the new list reference and notifies the list so visible rows rebind.
        this.datas = datas;
        notifyDataSetChanged();
    }
}
