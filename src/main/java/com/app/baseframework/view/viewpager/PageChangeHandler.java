/*
 * Drives a ViewPager's dot indicator and auto-play. getImagePoint rebuilds one dot per page in the
 * given layout and starts a Handler timer, whose runnable moves the pager to currentItem + 1 each
 * period. onPageChangeListener must be set on the pager by the caller. It passes every event to
 * the optional OnPageScrollListener, records the selected page in currentItem, moves the
 * highlighted dot and restarts the timer. Dragging pauses the timer and returning to idle resumes
 * it.
 */
package com.app.baseframework.view.viewpager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.baseframework.R;

import java.util.ArrayList;
import java.util.List;

/**
 *  处理PageChange事件的类
 */
public class PageChangeHandler {

	private LinearLayout llPoint;
	private ViewPager mViewPager;
	private OnPageScrollListener mOnPageScrollListener;
	/*点*/
	private List<ImageView> imagePointList = new ArrayList<ImageView>();
	private Context context;
	private Handler mHandler = new Handler();
	/**
	 * Auto-play period in milliseconds; only a positive value passed to getImagePoint replaces it.
	 */
	private int defaultPlayTime = 3000;

	/**
	 * @param context
	 * @param llPoint 指示器的布局
	 * @param homeAdvertising
	 */
	public PageChangeHandler(Context context, LinearLayout llPoint, ViewPager homeAdvertising) {
		this.context = context;
		this.llPoint = llPoint;
		this.mViewPager = homeAdvertising;
	}

	/**
	 * 重置,默认播放时间是3秒
	 * @param capacity
	 * @param newPlayTime
	 */
	public void getImagePoint(int capacity, int newPlayTime) {
		if (newPlayTime > 0) {
			defaultPlayTime = newPlayTime;
		}
		// Dots from an earlier call are removed first, so calling again with a new count does not
		// stack indicators.
		clearView();
		// A single page gets no dot and returns before timerPostDelayed, so it is not auto-played
		// from here.
		if (capacity == 1) {
			return;
		}
		for (int i = 0; i < capacity; i++) {
			ImageView mImageView = new ImageView(context);
			if (i == 0) {
				mImageView.setImageResource(R.drawable.selected_point);
			} else {
				mImageView.setImageResource(R.drawable.not_selected_point);
			}
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = 5;
			layoutParams.rightMargin = 5;
			llPoint.addView(mImageView,layoutParams);
			imagePointList.add(mImageView);
		}
		timerPostDelayed();
	}

	private void clearView() {
		if (llPoint != null)
			llPoint.removeAllViews();
		if (imagePointList != null)
			imagePointList.clear();
	}

	public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		/** 选中页码 */
		@Override
		public void onPageSelected(int position) {

			if (mOnPageScrollListener != null) {
				mOnPageScrollListener.onPageSelected(position);
				// Positions are compared raw against the dot count: with 3 dots, position 2
				// reports onEndPage and 0 reports onStartPage, while any other position, including
				// the large ones from a cycling adapter, reports onOtherPage.
				if (position == imagePointList.size() - 1) {
					mOnPageScrollListener.onEndPage();
				} else if (position == 0) {
					mOnPageScrollListener.onStartPage();
				} else {
					mOnPageScrollListener.onOtherPage(position);
				}
			}
			// The pending tick is cancelled and a new one is posted below, so a manual swipe
			// restarts the full period instead of advancing soon after.
			mHandler.removeCallbacks(mRunnable);
			currentItem = position;
			if (llPoint != null) {
				// The modulo maps pager positions beyond the dot count onto a dot; for example,
				// position 16 with 3 dots highlights dot 1. An empty list yields 0, so there is no
				// division by zero.
				changePoint(imagePointList.size() == 0 ? 0 : position
						% imagePointList.size());
			}
			timerPostDelayed();
		}

		/** 播放位置和偏移量 */
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			if (mOnPageScrollListener != null) {
				mOnPageScrollListener.onPageScrolled(arg0, arg1, arg2);
			}
		}

		/** 当前状态改变时调用 */
		@Override
		public void onPageScrollStateChanged(int arg0) {

			if (mOnPageScrollListener != null) {
				mOnPageScrollListener.onPageScrollStateChanged(arg0);
			}
			/**
			 * public static final int SCROLL_STATE_IDLE = 0; state-停止滚动
			 * public static final int SCROLL_STATE_DRAGGING = 1; 1-手在拖动
			 * public static final int SCROLL_STATE_SETTLING = 2; 2-开始滑翔，SCROLL_STATE_IDLE的前一个状态
			 */
			// 当手在拖动时停止自动滚动，停止滚动后重新开始
			if (arg0 == ViewPager.SCROLL_STATE_DRAGGING) {
				mHandler.removeCallbacks(mRunnable);
			} else if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
				timerPostDelayed();
			}
		}

		/**
		 * 改变圆点变化
		 * @param arg0
		 */
		private void changePoint(int arg0) {
			for (int i = 0; i < imagePointList.size(); i++) {
				if (i == arg0) {
					imagePointList.get(i).setImageResource(
							R.drawable.selected_point);
				} else {
					imagePointList.get(i).setImageResource(
							R.drawable.not_selected_point);
				}
			}
		}
	};
	/**
	 * Last selected page, written by onPageSelected and read by the auto-play runnable as the base
	 * for the next page.
	 */
	public int currentItem;

	/**
	 * Advances one page each tick and re-posts itself, so auto-play continues until
	 * removeCallbacks, or until the pager has left the window (its screen is gone).
	 */
	private Runnable mRunnable = new Runnable() {
		/** currentItem 也可以不用获得，默认递增即可，currentItem只用于获取当前位置用的 */
		@Override
		public void run() {
			if (!ViewCompat.isAttachedToWindow(mViewPager)) {
				return;
			}
			mViewPager.setCurrentItem(currentItem + 1);
			mHandler.postDelayed(mRunnable, defaultPlayTime);
		}
	};

	/*发送*/
	private void timerPostDelayed() {
		mHandler.postDelayed(mRunnable, defaultPlayTime);
	}

	public void setOnPageScrollListener(
			OnPageScrollListener onPageScrollListener) {

		this.mOnPageScrollListener = onPageScrollListener;
	}
}
