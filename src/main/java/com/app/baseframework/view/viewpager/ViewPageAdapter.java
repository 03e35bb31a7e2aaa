package com.app.baseframework.view.viewpager;

import android.annotation.SuppressLint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * ViewPager专用Adapter
 */
public class ViewPageAdapter extends PagerAdapter {

	List<ImageView> ivList;

	// 是否可以无限轮播
	boolean canCycle;

	public ViewPageAdapter(List<ImageView> ivList, boolean canCycle) {
		this.ivList = ivList;
		this.canCycle = canCycle;
	}

	/**
	 * 返回POSITION_NONE(-2)，使notifyDataSetChanged时ViewPager刷新数据
	 */

	@Override
	public int getItemPosition(Object object) {
		// Reports every page as changed, so notifyDataSetChanged rebuilds all visible pages.
		return POSITION_NONE;
	}

	/**
	 * 如果设置为可以循环轮播，但是项目数量为1时，那么你依然可以只显示一个
	 */
	@Override
	public int getCount() {
		// In cycling mode the count is Integer.MAX_VALUE so the pager can keep scrolling forward;
		// one or two items do not cycle, since neighbouring pages would need the same ImageView.
		return canCycle ? (ivList.size() <= 2 ? ivList.size()
				: Integer.MAX_VALUE) : ivList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;// 用于判断是否是同一个对象
	}

	/**
	 * @Description 添加并返回当前位置的View
	 */
	@Override
	@SuppressLint("NewApi")
	public Object instantiateItem(View container, int position) {
		
		ImageView view = null;
		try {
			// The position wraps onto the real list, e.g. position 7 with 3 images uses image 1.
			view = ivList.get(position % ivList.size());
			((ViewPager) container).addView(view, 0);
		} catch (Exception e) {
			// 添加失败时返回container
		}
		// The container is returned when adding fails, so isViewFromObject has an object to match.
		return view != null ? view : container;
	}

	/**
	 * Removes the view that instantiateItem returned for this position.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	public void setIvList(List<ImageView> ivList) {
		this.ivList = ivList;
		notifyDataSetChanged();
	}

}
