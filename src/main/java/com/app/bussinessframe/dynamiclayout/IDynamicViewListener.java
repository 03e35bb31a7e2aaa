package com.app.bussinessframe.dynamiclayout;

import android.view.View;

import com.app.bussinessframe.dynamiclayout.bean.DynamicLayoutBean;

/**
 * 需要动态加载的View，需要重写该接口
 *
 */
public interface IDynamicViewListener
{
	/**
	 * 从磁盘中获取相应的控件
	 * @param view
	 */
	public void getViewFromDisk(View view);
	
	/**
	 * 从网络请求，并获取相应的View
	 * @param view
	 */
	public void getViewByRequest(View view);
	
	/**
	 * 从网络中获取数据，更新红点数据
	 * @param layoutBean
	 */
	public void updateRedPoint(DynamicLayoutBean layoutBean);
}
