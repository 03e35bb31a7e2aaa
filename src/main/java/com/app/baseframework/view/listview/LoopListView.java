package com.app.baseframework.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.app.baseframework.R;

/**
 * ListView with a refresh view as header and another as footer, so pulling down grows the header's
 * top padding and pushing up grows the footer's bottom padding.
 */
public class LoopListView extends ListView {

	// 上拉刷新 下拉刷新的View
	private View refreshView, loadView;

	private Context context;

	/**
	 * startY is the y of the last ACTION_DOWN; topPadding is the last move offset from it;
	 * downPadding builds up across moves until release.
	 */
	int topPadding = 0, startY = 0, downPadding = 0;

	public LoopListView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public LoopListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public LoopListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	private void initView() {
		// 添加Header 和Footer 作用是触发顶部底部事件

		refreshView = LayoutInflater.from(context).inflate(
				R.layout.listview_refresh, this, false);
		// 一个View只能有一个父容器，Footer用另一个
		loadView = LayoutInflater.from(context).inflate(
				R.layout.listview_refresh, this, false);
		addHeaderView(refreshView);
		addFooterView(loadView);

	}

	// 设置顶部填充值
	private void topPadding(int topPadding) {
		refreshView.setPadding(refreshView.getPaddingLeft(), topPadding,
				refreshView.getPaddingRight(), refreshView.getPaddingBottom());
		refreshView.invalidate();

	}

	// 设置底部填充值
	private void topPaddBottom(int topPadding) {
		loadView.setPadding(loadView.getPaddingLeft(),
				loadView.getPaddingTop(), loadView.getPaddingRight(),
				topPadding);
		loadView.invalidate();

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			actionDown(ev);
			break;
		case MotionEvent.ACTION_UP:
			actionUp();
			break;
		case MotionEvent.ACTION_MOVE:
			actionMove(ev);
			break;
		}

		// Touch events are always passed on to ListView after tracking, so scrolling and item
		// clicks keep working.
		return super.onTouchEvent(ev);
	}

	private void actionDown(MotionEvent ev) {

		startY = (int) ev.getY();
	}

	private void actionMove(MotionEvent ev) {

		int tmpY = (int) ev.getY();

		// topPadding 为手指当前位置与按下时位置的差值
		topPadding = tmpY - startY;

		if (topPadding > 0) {// 下拉刷新
			topPadding(topPadding);
		} else {// 上拉加载
			// Every upward move event adds 5 pixels, whatever the distance moved, so the growth
			// depends on how many move events arrive.
			downPadding = downPadding + 5;
			topPaddBottom(downPadding);
		}

	}

	private void actionUp() {
		// Release checks only the last move offset; a pull down resets just the top padding,
		// leaving any bottom padding from earlier.
		if (topPadding > 0) {
			topPadding(0);
		} else {
			// Bottom padding goes back to 0 before the counter is cleared.
			topPaddBottom(0);
			topPadding(0);
			downPadding = 0;
		}

	}

}
