/*
 * Lists tasks with an icon, type description, status label and customer name per row. The status
 * label comes from getStatus, which turns the numeric status into display text.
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

public class StarTaskAdapter extends AbsCommonAdapter {

    public StarTaskAdapter(Context context, List datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, Object data, int position) {
        // Items are cast to TaskInfo, so the list may hold nothing else.
        TaskInfo task = (TaskInfo) data;
        int res_id = task.getIconResId();
        ((ImageView)holder.getView(R.id.iv_task_icon)).setImageResource(res_id);
        ((TextView)holder.getView(R.id.tv_task_type_desc)).setText(task.taskTypeDesc);
        // A status other than the two known constants yields an empty label, leaving the state
        // view blank rather than showing the number.
        String state = getStatus(task.status);
        ((TextView)holder.getView(R.id.tv_task_state)).setText(state);
        ((TextView)holder.getView(R.id.tv_customer_name)).setText(task.getCustomerName());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = getViewHolder(position, convertView, parent);
        // Same holder, item and convert sequence as the base getView, done here with an explicit
        // cast from the raw getItem.
        TaskInfo data = (TaskInfo)getItem(position);
        convert(holder, data, position);
        return holder.getConvertView();
    }

    @Override
    public void setDataFresh(List datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * 1 进行中 2 已完成，其它状态返回空串
     */
    private String getStatus(int status) {
        String tmp = "";
        // There is no default branch, so tmp keeps its empty initial value for unmatched codes.
        switch (status) {
            case TaskInfo.TASK_STATUS_UNDO:
                tmp = "进行中";
                break;
            case TaskInfo.TASK_STATUS_DONE:
                tmp = "已完成";
                break;
        }
        return tmp;
    }
}
