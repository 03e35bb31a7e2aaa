/*
 * Shows the available task types as rows of an icon plus a name. Row creation and recycling are
 * left to the base adapter, since getView is not overridden.
 */
package talvonia.com.cn.profitfieldworker.common.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.baseframework.adapter.AbsCommonAdapter;
import com.app.baseframework.view.ViewHolder;

import java.util.List;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.common.info.TaskType;

public class TaskCreateAdapter extends AbsCommonAdapter<TaskType> {

    public TaskCreateAdapter(Context context, List<TaskType> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, TaskType data, int position) {
        ((ImageView)holder.getView(R.id.iv_task_icon)).setImageResource(data.getTaskIcon());
        ((TextView)holder.getView(R.id.tv_task_desc)).setText(data.name);
    }

    @Override
    public void setDataFresh(List datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }
}
