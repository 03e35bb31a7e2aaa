/*
 * Lists tasks with an icon, type description, deadline and customer name per row. It uses the
 * untyped AbsCommonAdapter, so items arrive as Object and are cast to TaskInfo.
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

public class DoneAdapter extends AbsCommonAdapter{

    public DoneAdapter(Context context, List<TaskInfo> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, Object data, int position) {
        // Every item must be a TaskInfo; any other element in the list makes this cast throw
        // ClassCastException while the row is drawn.
        TaskInfo task = (TaskInfo) data;
        int res_id = task.getIconResId();
        ((ImageView)holder.getView(R.id.iv_task_icon)).setImageResource(res_id);
        ((TextView)holder.getView(R.id.tv_task_type_desc)).setText(task.taskTypeDesc);
        ((TextView)holder.getView(R.id.tv_deadline)).setText(task.deadline);
        ((TextView)holder.getView(R.id.tv_customer_name)).setText(task.getCustomerName());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = getViewHolder(position, convertView, parent);
        // getItem returns Object on the raw base type, hence the cast before the item is handed to
        // convert.
        TaskInfo data = (TaskInfo)getItem(position);
        convert(holder, data, position);
        return holder.getConvertView();
    }

    @Override
    public void setDataFresh(List datas) {
        // Replaces the list reference and asks the list to redraw.
        this.datas = datas;
        notifyDataSetChanged();
    }
}
