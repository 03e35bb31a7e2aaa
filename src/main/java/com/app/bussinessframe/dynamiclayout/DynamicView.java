package com.app.bussinessframe.dynamiclayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.app.businessframework.R;
import com.app.bussinessframe.dynamiclayout.bean.DynamicLayoutBean;
import com.app.bussinessframe.dynamiclayout.bean.DynamicLayoutContentBean;

import java.util.List;

public class DynamicView extends RelativeLayout
{
	private DynamicAdapter adapter;
	private View contentView;
	private DynamicLayoutBean layoutBean;
	private List<DynamicLayoutContentBean> layoutContentBeans;

	public DynamicView(Context context, DynamicLayoutBean layoutBean)
	{
		super(context);
		this.layoutBean = layoutBean;
		this.layoutContentBeans = layoutBean.getItems();
		
		initView(context);
	}

	@SuppressLint("InflateParams")
	private void initView(Context context)
	{
		if(layoutBean.getType() == 0)
		{
			GridView gridView = (GridView)LayoutInflater.from(context).inflate(R.layout.nine_grid, null);
			adapter = new DynamicAdapter(context, layoutContentBeans, R.layout.nine_grid_item);
			gridView.setAdapter(adapter);

			contentView = gridView;
		}
		else
		{
			ListView listView = (ListView)LayoutInflater.from(context).inflate(R.layout.nine_list, null);
			adapter = new DynamicAdapter(context, layoutContentBeans, R.layout.nine_list_item);
			listView.setAdapter(adapter);

			contentView = listView;
		}

		addView(contentView);
	}

	public DynamicAdapter getDynamicAdapter()
	{
		return adapter;
	}
	
	public DynamicLayoutBean getLayoutBean()
	{
		return layoutBean;
	}
}
