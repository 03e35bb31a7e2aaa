package com.app.baseframework.view.viewpager;

/**
 * 回调的接口
 */
public interface OnPageScrollListener {
	/** 结束位置 */
	public void onEndPage();

	/** 正常滑动位置 */
	public void onOtherPage(int position);

	/** 起始位置 */
	public void onStartPage();

	/** 当页面滚动状态改变时会调用此方法 arg手势滑动，静止，惯性滑动 */
	public void onPageScrollStateChanged(int arg0);

	/** 页面滚动时调用此方法 arg0当前页码下标 arg1偏移比例 arg2像素偏移距离 */
	public void onPageScrolled(int arg0, float arg1, int arg2);

	/** 页面选中时调用 */
	public void onPageSelected(int position);

}
