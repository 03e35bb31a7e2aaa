package com.app.bussinessframe.dynamiclayout;

import android.view.View;

import com.app.bussinessframe.dynamiclayout.bean.DynamicLayoutContentBean;

public interface IDynamicClickListener
{
	/**
	 * 点击某一个View
	 * @param view 点击的View
	 * @param contentBean 点击的View绑定的数据源
	 * @return
	 */
	public boolean onClick(View view, DynamicLayoutContentBean contentBean);
}
