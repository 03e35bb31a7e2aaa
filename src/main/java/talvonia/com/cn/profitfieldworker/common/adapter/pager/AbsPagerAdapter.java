/*
 * Serves a list of ready-made page Views to a ViewPager, adding a page to the container when it is
 * instantiated and removing it when it is destroyed; subclasses fill each page in convertView.
 */
package talvonia.com.cn.profitfieldworker.common.adapter.pager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * des:以View列表为页面的ViewPager适配器
 */
public abstract class AbsPagerAdapter extends PagerAdapter {
    /**
     * 各页面的View
     */
    private List<View> mViewList;

    public AbsPagerAdapter(List viewList) {
        // Keeps the caller's list itself, so later edits to it need setViewList or
        // notifyDataSetChanged.
        mViewList = viewList;
    }

    /**
     * 替换页面列表并刷新
     */
    public void setViewList(List viewList) {
        mViewList = viewList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list means no pages.
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page View is its own key, because instantiateItem returns it.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViewList.get(position);
        // A page View must not already have a parent, or addView throws.
        container.addView(view);
        convertView(view, container, position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 页面加入容器后调用，子类在此填充页面
     */
    public abstract void convertView(View view, ViewGroup container, int position);
}
