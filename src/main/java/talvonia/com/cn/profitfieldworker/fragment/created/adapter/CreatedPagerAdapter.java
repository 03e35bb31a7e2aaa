/*
 * Supplies the pages of the created-task pager, each a swipe-refresh list backed by a
 * CreatedAdapter. Taps on TaskInfo rows are forwarded to the IViewCreatedTask set through
 * setIViewCreatedTask, which decides how details are shown.
 */
package talvonia.com.cn.profitfieldworker.fragment.created.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.common.adapter.CreatedAdapter;
import talvonia.com.cn.profitfieldworker.common.adapter.pager.AbsListPageAdapter;
import talvonia.com.cn.profitfieldworker.common.adapter.pager.bean.ListAdapterBean;
import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;
import talvonia.com.cn.profitfieldworker.fragment.created.define.IViewCreatedTask;

public class CreatedPagerAdapter extends AbsListPageAdapter implements ListAdapterBean.OnItemClickListener {

    /**
     * Null until setIViewCreatedTask runs; it has to be set before any row is tapped, since
     * onItemClick dereferences it.
     */
    private IViewCreatedTask mView;

    public CreatedPagerAdapter() {
        super();
    }

    public CreatedPagerAdapter(List beans) {
        super(beans);
    }

    @Override
    protected ListAdapterBean initSinglePage(LayoutInflater inflater, String tag) {
        // Same page construction as the client pager, but with CreatedAdapter and the item_created
        // row layout; the adapter starts without data.
        View view = inflater.inflate(R.layout.view_swiprefresh_list, null);
        ListAdapterBean bean = ListAdapterBean.obtain();
        bean.setOnItemClickListener(this);
        bean.init(tag, view, new CreatedAdapter(view.getContext(), null, R.layout.item_created), true);
        return bean;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id, Object data) {
        // Only TaskInfo rows are forwarded.
        if (data != null && data instanceof TaskInfo) {
            mView.goDetails(data);
        }
    }

    public void setIViewCreatedTask(IViewCreatedTask view) {
        mView = view;
    }
}
