/*
 * Builds a ViewPager whose pages each hold a refreshable list, one page per tag. create asks the
 * subclass for a bean per tag, gives each bean the current refresh listener, stores it by tag and
 * passes the bean roots to setViewList. When a page asks for data, the listener receives its tag,
 * and the caller answers through setOnFreshData with the same tag. setOnRequestFreshData must be
 * called before create, because create hands each bean the listener reference held at that moment.
 */
package talvonia.com.cn.profitfieldworker.common.adapter.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.baseframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import talvonia.com.cn.profitfieldworker.common.adapter.pager.bean.IListAdapterBean;

/**
 * des:带有<code>ListView</code>的ViewPager适配器
 */
public abstract class AbsListPageAdapter extends AbsPagerAdapter {
    /**
     * 对应的<code>tags</code>
     */
    private String[] mTags = null;
    /**
     * 存放的所有的子页面的<code>Bean<code/>
     */
    private HashMap<String, IListAdapterBean> mListAdapterBeans;

    /**
     * 构造函数
     */
    public AbsListPageAdapter() {
        // Starts with no views; pages are supplied later by create through setViewList.
        this(null);
    }


    /**
     * 构造函数<br/>
     *
     * @param viewList ViewPager对应的viewlist
     */
    public AbsListPageAdapter(List viewList) {
        super(viewList);
        mListAdapterBeans = new HashMap<>();
    }

    /**
     * 根据Tags初始化pager
     *
     * @param tags tags部分
     */
    public void create(String[] tags) {
        if (tags != null) {
            mTags = tags;
            List<View> viewList = new ArrayList<View>();
            // The inflater comes from the application context. If it is null, no beans are made,
            // but setViewList still runs with an empty list.
            LayoutInflater mLayoutInflater = (LayoutInflater) BaseApplication.app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (mLayoutInflater != null) {
                for (int index = 0; index < tags.length; index++) {
                    IListAdapterBean bean = initSinglePage(mLayoutInflater, tags[index]);
                    // A null bean gets no page and no entry in the tag map.
                    if (bean != null) {
                        bean.setOnRequestFreshDataListener(mFreshListener);
                        mListAdapterBeans.put(tags[index], bean);
                        viewList.add(bean.getRoot());
                    }
                }
            }
            setViewList(viewList);
        }
    }

    /**
     * Left empty because each page's view is fully built in create.
     */
    @Override
    public void convertView(View view, ViewGroup container, int position) {

    }

    /**
     * 初始化子页面
     *
     * @param mLayoutInflater 布局填充器
     * @param tag             tag
     * @return 返回一个listAdapter bean
     */
    protected abstract IListAdapterBean initSinglePage(LayoutInflater mLayoutInflater, String tag);


    /**
     * 请求刷新数据监听
     */
    private OnRequestFreshData mFreshListener = null;

    /**
     * 设置刷新监听
     *
     * @param listener 刷新监听
     */
    public void setOnRequestFreshData(OnRequestFreshData listener) {
        mFreshListener = listener;
    }

    /**
     * 设置刷新数据
     *
     * @param tag  当前的tag
     * @param list 数据
     */
    public void setOnFreshData(String tag, List list) {
        // Data for a tag that has no bean is dropped without error.
        if (mListAdapterBeans != null && mListAdapterBeans.containsKey(tag)) {
            mListAdapterBeans.get(tag).onloadData(list);
        }
    }

    /**
     * 刷新当前<br/>
     *
     * @param position 当前position
     */
    public void setRefreshCurrentPage(int position) {
        // Maps the pager position to a tag through mTags; positions at or past the tag count are
        // ignored. With tags {"a","b"}, position 1 refreshes bean "b", and a position of 2 does
        // nothing.
        if (mTags != null && mTags.length > position) {
            mListAdapterBeans.get(mTags[position]).setRefresh();
        }
    }


    /**
     * 数据刷新监听
     */
    public interface OnRequestFreshData {
        /**
         * 当请求列表刷新的时候，通知界面更新数据
         *
         * @param tag 当前data的tag
         */
        void onRequestFresh(String tag);
    }
}
