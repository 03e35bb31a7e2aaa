/*
 * Contract between AbsListPageAdapter and one list page. The pager passes in its refresh listener,
 * uses getRoot as the page view, pushes loaded lists through onloadData and calls setRefresh to
 * reload a page.
 */
package talvonia.com.cn.profitfieldworker.common.adapter.pager.bean;

import android.view.View;

import java.util.List;

import talvonia.com.cn.profitfieldworker.common.adapter.pager.AbsListPageAdapter;

public interface IListAdapterBean {


    /**
     * 设置刷新监听
     *
     * @param listener
     */
    void setOnRequestFreshDataListener(AbsListPageAdapter.OnRequestFreshData listener);

    /**
     * 加载数据
     *
     * @param list
     */
    void onloadData(List list);

    /**
     * 获得当前要进行填充的
     *
     * @return
     */
    View getRoot();

    /**
     * 获得当前的tag值
     *
     * @return
     */
    String getTag();

    /**
     * 开始刷新
     */
    void setRefresh();


}
