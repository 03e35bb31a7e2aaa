/*
 * Shows task log entries with a time, a fixed default portrait, an account name and the content.
 * It keeps them sorted by the entries' natural order whenever new data is set.
 */
package talvonia.com.cn.profitfieldworker.common.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.baseframework.adapter.AbsCommonAdapter;
import com.app.baseframework.view.ViewHolder;

import java.util.Collections;
import java.util.List;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.common.info.TaskLogInfo;

public class TaskLogAdapter extends AbsCommonAdapter {

    public TaskLogAdapter(Context context, List datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, Object data, int position) {
        TaskLogInfo mTaskLogInfo = (TaskLogInfo) data;
        ((TextView)holder.getView(R.id.tv_log_time)).setText(mTaskLogInfo.date);
        ((ImageView)holder.getView(R.id.iv_portrait)).setImageResource(R.drawable.ic_user_default);
        ((TextView)holder.getView(R.id.tv_account_name)).setText(mTaskLogInfo.accountName);
        ((TextView)holder.getView(R.id.tv_task_log)).setText(mTaskLogInfo.content);
    }

    @Override
    public void setDataFresh(List datas) {
        // Sorting happens in place on the caller's list, so the order the caller passed in is
        // changed too.
        this.datas = datas;
        // Null or empty lists skip the sort; otherwise every element must be mutually Comparable
        // or Collections.sort throws.
        if (this.datas != null && this.datas.size() != 0) {
            Collections.sort(this.datas);
        }
        notifyDataSetChanged();
    }
}
