/*
 * Drives one pull-to-refresh list page for AbsListPageAdapter. init finds the swipe layout, list
 * and empty view in the root and binds this object as refresh and item-click listener. Pulling
 * down, or calling setRefresh, reaches onRefresh, which reports the page's tag to the pager's
 * listener. When data comes back, onloadData stops the spinner, toggles the empty view and hands
 * the list to the adapter. Item clicks are forwarded with the clicked row's object from
 * adapter.datas.
 */
package talvonia.com.cn.profitfieldworker.common.adapter.pager.bean;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.app.baseframework.adapter.AbsCommonAdapter;

import java.util.List;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.common.adapter.pager.AbsListPageAdapter;
import talvonia.com.cn.profitfieldworker.common.view.SwipeRefreshLayout;

public class ListAdapterBean implements SwipeRefreshLayout.OnRefreshListener, IListAdapterBean, AdapterView.OnItemClickListener {

	private AbsCommonAdapter adapter = null;
	AbsListPageAdapter.OnRequestFreshData mRefreshListener = null;
	OnItemClickListener mItemClickListener = null;
	private View mEmptyView;
	private String currentTag;
	private View mRoot;
	private AbsListView listView;
	private SwipeRefreshLayout refreshLayout;

	/**
	 * Instances come from obtain and need init before use.
	 */
	private ListAdapterBean() {
	}


	public static ListAdapterBean obtain() {
		return new ListAdapterBean();
	}

	public void init(String tag, View root, AbsCommonAdapter adapter, boolean refresh) {
		init(tag, root, adapter, null, refresh);
	}

	public void init(String tag, View root, AbsCommonAdapter adapter, String noDataWarning, boolean refresh) {
		// With a null root nothing is bound and every view field stays null.
		if (root != null) {
			this.refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.sl_default_pull);
			this.refreshLayout.setOnRefreshListener(this);
			// The initial refresh is posted, so it runs after init returns. When init runs inside
			// initSinglePage, AbsListPageAdapter.create has set the refresh listener by then, and
			// the request reaches it.
			if (refresh) {
				setRecentFresh();
			}
			this.listView = (AbsListView) root.findViewById(R.id.lv_created_adapter);
			this.listView.setAdapter(adapter);
			this.listView.setOnItemClickListener(this);
			mEmptyView = root.findViewById(R.id.linear_adapter_empty);
			((TextView) root.findViewById(R.id.tv_empty_warning)).setText(noDataWarning == null ? "" : noDataWarning);
			this.adapter = adapter;
			currentTag = tag;
			mRoot = root;
		}
	}


	@Override
	public void setOnRequestFreshDataListener(AbsListPageAdapter.OnRequestFreshData listener) {
		mRefreshListener = listener;
	}

	@Override
	public void onRefresh() {
		if (mRefreshListener != null) {
			mRefreshListener.onRequestFresh(currentTag);
		}
	}

	/**
	 * 加载数据
	 *
	 * @param list
	 */
	@Override
	public void onloadData(List list) {
		// The spinner is stopped even when the list is null.
		if (refreshLayout != null) {
			refreshLayout.setRefreshing(false);
		}
		// A null list leaves the empty view and the adapter unchanged. An empty list shows the
		// empty view and still clears the adapter's rows.
		if (list != null) {
			if (list.size() == 0) {
				mEmptyView.setVisibility(View.VISIBLE);
			} else {
				mEmptyView.setVisibility(View.GONE);
			}
			this.adapter.setDataFresh(list);
		}
	}

	/**
	 * 获得当前要进行填充的
	 *
	 * @return
	 */
	@Override
	public View getRoot() {
		return mRoot;
	}

	//    删除指定下标的数据
	public void delete(int index) {
		adapter.delete(index);
	}

	/**
	 * 当进入的时候进行刷新操作
	 */
	private void setRecentFresh() {
		// Turns the spinner on and issues the same request a pull would make, through onRefresh.
		refreshLayout.post(new Runnable() {
			@Override
			public void run() {
				refreshLayout.setRefreshing(true);
				onRefresh();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (mItemClickListener != null) {
			// The row object is looked up by the clicked position in the adapter's data list.
			mItemClickListener.onItemClick(parent, view, position, id, adapter.datas.get(position));
		}
	}

	/**
	 * 当前的<code>item</code>点击事件监听
	 *
	 * @param listener
	 */
	public void setOnItemClickListener(OnItemClickListener listener) {
		mItemClickListener = listener;
	}

	/**
	 * 设置刷新
	 */
	@Override
	public void setRefresh() {
		setRecentFresh();
	}

	/**
	 * 获得当前的tag值
	 *
	 * @return
	 */
	@Override
	public String getTag() {
		return currentTag;
	}


	/**
	 * des:点击事件监听
	 */
	public interface OnItemClickListener {
		/**
		 * 当单个条目点击的时候
		 *
		 * @param parent   listview
		 * @param view     当前的view
		 * @param position 当前的下标
		 * @param id       当前的id
		 * @param data     当前的显示的数据
		 */
		void onItemClick(AdapterView<?> parent, View view, int position, long id, Object data);
	}

}
