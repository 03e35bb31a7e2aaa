/*
 * Supplies the pages of the client pager: each page is a swipe-refresh list backed by a
 * ClientAdapter. A tap on a Client row opens ClientDetailActivity with that client's customerId.
 * The adapter registers itself as every page's item-click listener, so all pages share one click
 * handler.
 */
package talvonia.com.cn.profitfieldworker.fragment.client.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.activity.client.imps.ClientDetailActivity;
import talvonia.com.cn.profitfieldworker.common.adapter.ClientAdapter;
import talvonia.com.cn.profitfieldworker.common.adapter.pager.AbsListPageAdapter;
import talvonia.com.cn.profitfieldworker.common.adapter.pager.bean.ListAdapterBean;
import talvonia.com.cn.profitfieldworker.common.info.Client;

public class ClientPagerAdapter extends AbsListPageAdapter implements ListAdapterBean.OnItemClickListener {

    public ClientPagerAdapter() {
        super();
    }

    public ClientPagerAdapter(List beans) {
        super(beans);
    }

    @Override
    protected ListAdapterBean initSinglePage(LayoutInflater inflater, String tag) {
        // Builds the page for one tag: the list layout is inflated without a parent. This adapter
        // is set as the click listener before init binds the tag, the view and a ClientAdapter
        // that starts without data.
        View view = inflater.inflate(R.layout.view_swiprefresh_list, null);
        ListAdapterBean bean = ListAdapterBean.obtain();
        bean.setOnItemClickListener(this);
        bean.init(tag, view, new ClientAdapter(view.getContext(), null, R.layout.item_client), true);
        return bean;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id, Object data) {
        // Only Client rows navigate; taps on other data do nothing.
        if (data != null && data instanceof Client) {
            Intent intent = new Intent(parent.getContext(), ClientDetailActivity.class);
            // The receiving activity has to read the customerId under this same key.
            intent.putExtra("intent_key_first", ((Client) data).customerId);
            // NEW_TASK lets startActivity succeed whether or not the row's context is an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            parent.getContext().startActivity(intent);
        }
    }
}
