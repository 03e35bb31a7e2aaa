/*
 * Builds the pages of a ViewPager from either a list of image URLs or an array of drawable
 * resource ids, and connects them to a ViewPageAdapter and to a PageChangeHandler for dots and
 * auto-play. Callers construct it and then call setViewPager to build the views. addMore and
 * setNewPicture change the stored sources and run setViewPager again with the flags from its last
 * call. The URL list takes precedence when building views, and each ImageView gets its source
 * index as id, which clicks report to the OnSelectItemListener.
 */
package com.app.baseframework.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.baseframework.manager.ImageCacheManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * viewpager 的帮助工具类 传入images即可
 */
public class ViewPagerFactory {

	private ViewPager mPager;
	private Context mContext;
	private LinearLayout llPoint;
	private List<String> mUrls;
	private int[] mUrlArray;
	private OnPageScrollListener mOnPageScrollListener;
	private PageChangeHandler mPageChangeHandler;
	ViewPageAdapter adapter;
	List<ImageView> ivList;
	/**
	 * Flags from the last setViewPager call, reused when addMore or setNewPicture rebuild the
	 * pages.
	 */
	int defaultImg;
	boolean canRecycled;


	/**
	 * 传入加载的网络图片
	 * @param vPager
	 * @param urls
	 * @param llpoint　指示器布局可以为空
	 * @param scrollListener
	 */
	public ViewPagerFactory(ViewPager vPager, List<String> urls,
			LinearLayout llpoint, OnPageScrollListener scrollListener) {
		this(vPager, llpoint);
		// The list is kept, not copied, so addMore and setNewPicture change the caller's list as
		// well.
		mUrls = urls;
		mOnPageScrollListener = scrollListener;
	}


	/**
	 * @param vPager 传入ViewPager
	 * @param urls 本地图片 R.drawble.ic_launcher 生成一个数组
	 * @param llpoint 传入指示器布局
	 * @param scrollListener 监听器回调
	 */
	public ViewPagerFactory(ViewPager vPager, int[] urls, LinearLayout llpoint,
			OnPageScrollListener scrollListener) {
		this(vPager, llpoint);
		mUrlArray = urls;
		mOnPageScrollListener = scrollListener;
	}

	/**
	 * 实例化对象
	 * @param vPager ViewPager
	 * @param llpoint 指示器布局
	 */
	private ViewPagerFactory(ViewPager vPager, LinearLayout llpoint) {
		mPager = vPager;
		mContext = vPager.getContext();
		llPoint = llpoint;
		// The handler is created even without an indicator, but it only gets dots and its timer
		// once setViewPager calls getImagePoint.
		mPageChangeHandler = new PageChangeHandler(mContext, llpoint, mPager);
	}

	/**
	 * 设置imageview 的数量 显示图片
	 * 可循环且只有2张图片时会再复制一份
	 * @param canCycle - 是否可以无限轮播
	 * @param defaultImg 默认图片
	 */
	public void setViewPager(boolean canCycle, int defaultImg) {
		this.defaultImg = defaultImg;
		this.canRecycled = canCycle;
		// 初始化viewpager数据
		ivList = getIvList(defaultImg);
		// An empty source leaves the pager untouched.
		if (ivList == null || ivList.size() <= 0) {
			return;
		}
		// Dots are counted before any duplication below, so 2 cycling images still show 2 dots;
		// the play time is reset to 3000 ms on every call.
		if (llPoint != null) // 设置指示器
			mPageChangeHandler.getImagePoint(ivList.size(), 3000);

		if (mUrls != null) {
			// With cycling on, two images are built a second time, giving four separate views with
			// ids 0, 1, 0, 1. The adapter's count then becomes Integer.MAX_VALUE, and clicks still
			// report the original index.
			if (canCycle && mUrls.size() == 2) {
				ivList.addAll(getIvList(defaultImg));
			}
		} else if (mUrlArray != null) {
			if (canCycle && mUrlArray.length == 2) {
				ivList.addAll(getIvList(defaultImg));
			}
		}
		if (mOnPageScrollListener != null) // 监听器回调
			mPageChangeHandler.setOnPageScrollListener(mOnPageScrollListener);
		// Later calls only hand the new views to the existing adapter; the adapter's cycling flag,
		// the page listener and the start page stay as set on the first call.
		if (adapter != null) {
			adapter.setIvList(ivList);
		} else {
			adapter = new ViewPageAdapter(ivList, canCycle);
			mPager.setAdapter(adapter);
			mPager.setOnPageChangeListener(mPageChangeHandler.onPageChangeListener);
			// A cycling pager starts in the middle of a repeating range, so the user can swipe back
			// as well as forward; e.g. 3 images start at page 15, which is image 0. Otherwise it
			// starts at page 0.
			mPager.setCurrentItem(canCycle ? ivList.size() * 5 : 0);
		}
	}

	public void addMore(List<String> newUrlList) {
		if (mUrls == null || newUrlList == null
				|| newUrlList.size() <= 0) {
			return;
		}
		// Appends to the held list itself, then rebuilds every page view.
		mUrls.addAll(newUrlList);
		setViewPager(canRecycled, defaultImg);
	}
	
	public void addMore(int[] newUrlArray) {
		if (mUrlArray == null || newUrlArray == null
				|| newUrlArray.length <= 0) {
			return;
		}
		// Arrays cannot grow, so a joined copy replaces the stored array.
		mUrlArray = concat(mUrlArray, newUrlArray);
		setViewPager(canRecycled, defaultImg);
	}

	public void setNewPicture(List<String> newUrlList) {
		if (mUrls == null || newUrlList == null
				|| newUrlList.size() <= 0) {
			return;
		}
		// Clearing and refilling keeps the same list object, so its contents change in place; the
		// new urls are copied first, as the caller may pass that same list.
		List<String> urls = new ArrayList<String>(newUrlList);
		mUrls.clear();
		mUrls.addAll(urls);
		setViewPager(canRecycled, defaultImg);
	}

	public void setNewPicture(int[] newUrlArray) {
		if (mUrlArray == null || newUrlArray == null
				|| newUrlArray.length <= 0) {
			return;
		}
		mUrlArray = null;
		mUrlArray = newUrlArray;
		setViewPager(canRecycled, defaultImg);
	}
	
	/**
	 * Copies the old ids into a longer array and places the new ones after them; for example, {a,
	 * b} and {c} give {a, b, c}.
	 */
	private int[] concat(int[] mUrlArray, int[] newUrlArray) {
		int[] result = Arrays.copyOf(mUrlArray, mUrlArray.length + newUrlArray.length);
		System.arraycopy(newUrlArray, 0, result, mUrlArray.length, newUrlArray.length);
		return result;
	}

	/*设置图片*/
	private List<ImageView> getIvList(int defaultImg) {
		List<ImageView> ivList = new ArrayList<ImageView>();
		if (mUrls != null && mUrls.size() > 0) {
			for (int i = 0; i < mUrls.size(); i++) {
				ImageView iv = new ImageView(mContext);
				setImageView(mUrls.get(i), iv, defaultImg);
				// The id is the index in the source, which the click listener passes on as the
				// picture's position.
				iv.setId(i);
				iv.setOnClickListener(mOnClickListener);// 点击监听
				ivList.add(iv);
			}
		} else if (mUrlArray != null && mUrlArray.length > 0) {
			for (int i = 0; i < mUrlArray.length; i++) {
				ImageView iv = new ImageView(mContext);
				setImageView(mUrlArray[i], iv, defaultImg);
				iv.setId(i);
				iv.setOnClickListener(mOnClickListener);
				ivList.add(iv);
			}
		}

		return ivList;
	}

	private void setIvList(int defaultImg) {
		if (mUrls != null && mUrls.size() > 0) {
			if (ivList.size() < mUrls.size()) {
				while (ivList.size() < mUrls.size()) {
					ivList.add(new ImageView(mContext));
				}
			} else if (ivList.size() > mUrls.size()) {
				while (ivList.size() > mUrls.size()) {
					ivList.remove(ivList.size() - 1);
				}
			}
			for (int i = 0; i < mUrls.size(); i++) {
				setImageView(mUrls.get(i), ivList.get(i),defaultImg);
				ivList.get(i).setId(i);
				ivList.get(i).setOnClickListener(mOnClickListener);// 点击监听
			}
		} else if (mUrlArray != null && mUrlArray.length > 0) {
			if (ivList.size() < mUrlArray.length) {
				while (ivList.size() < mUrlArray.length) {
					ivList.add(new ImageView(mContext));
				}
			} else if (ivList.size() > mUrlArray.length) {
				while (ivList.size() > mUrlArray.length) {
					ivList.remove(ivList.size() - 1);
				}
			}
			for (int i = 0; i < mUrlArray.length; i++) {
				setImageView(mUrlArray[i], ivList.get(i),defaultImg);
				ivList.get(i).setId(i);
				ivList.get(i).setOnClickListener(mOnClickListener);// 点击监听
			}
		}

	}

	/**
	 * 点击图片触发的事件监听
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The listener field is read at click time, so setOnSelectItemListener works whether
			// it is called before or after the views are built.
			if (mOnSelectItemListener != null) {
				mOnSelectItemListener.onSelectItemImage(v, v.getId());
			}
		}
	};

	private OnSelectItemListener mOnSelectItemListener;

	/** 点击回调接口 */
	public interface OnSelectItemListener {
		void onSelectItemImage(View v, int id);
	}

	/**
	 * 设置点击监听
	 * @param onSelectItemListener
	 */
	public void setOnSelectItemListener(
			OnSelectItemListener onSelectItemListener) {
		mOnSelectItemListener = onSelectItemListener;

	}

	/**
	 * 设置imageview的数据 可以加载图片的本地地址或者网络地址
	 * @param url 网络地址或者本地地址 
	 * @param imageView
	 * @param defaultImg 默认图片 
	 */
	private void setImageView(Object url, ImageView imageView, int defaultImg) {
		// URLs go through ImageCacheManager with defaultImg passed along, while a resource id,
		// boxed as Integer, is set as the view's background.
		if (url instanceof String) {
			ImageCacheManager.getInstance().loadImageUrl(imageView, (String) url, defaultImg);
		} else if (url instanceof Integer) {
			imageView.setBackgroundResource((Integer) url);
		}
		// Every page fills the pager, and FIT_XY stretches its image to the view bounds without
		// keeping the aspect ratio.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(params);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);// 铺满界面

	}
}
