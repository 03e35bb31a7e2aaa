package com.app.bussinessframe.dynamiclayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.app.baseframework.net.NetRequest;
import com.app.baseframework.net.NetResponse;
import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.net.define.INetResultListener;
import com.app.baseframework.util.JsonUtil;
import com.app.baseframework.util.PreferencesUtil;
import com.app.baseframework.util.StringUtil;
import com.app.baseframework.view.customview.CustomProgressView;
import com.app.bussinessframe.dynamiclayout.bean.DynamicLayoutBean;
import com.app.bussinessframe.dynamiclayout.bean.DynamicLayoutContentBean;
import com.app.bussinessframe.dynamiclayout.bean.OperateLayoutBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DynamicUtil
{
	public static DynamicView dynamicView;
	
	public final static String LayoutKey = "dynamic_layout_list";
	public final static String RedPointKey = "red_point_list";
	
	private static HashMap<String, IDynamicViewListener> viewListenerMaps = new HashMap<String, IDynamicViewListener>();
	
	private static boolean isLoading = false;
	
	/**
	 * 从网络获取Json数据，并放入到磁盘中，去更新对应的控件
	 * @param request
	 */
	public static void checkViewUpdate(final Context context, NetRequest request)
	{
		request.setINetResultListener(new INetResultListener()
		{
			@Override
			public void iResultSuccess(NetResponse response, String clazz)
			{
				isLoading = false;
				List<DynamicLayoutBean> responseLayoutBeans = JsonUtil.getClazzByGson(response.getResult().toString(), DynamicLayoutBean.class);
				// 先放入到磁盘中
				PreferencesUtil.putString(LayoutKey, String.valueOf(response.getResult()));
				
				Iterator<String> iter = viewListenerMaps.keySet().iterator();
				while(iter.hasNext())
				{
					// 如果是FitId是一样的，那么刷新对应的View
					String key = iter.next();
					IDynamicViewListener dynamicViewListener = viewListenerMaps.get(key);
					for(DynamicLayoutBean dynamicLayoutBean : responseLayoutBeans)
					{
						if(key.equals(dynamicLayoutBean.getFitId()))
						{
							// 如果发现本地缓存的数据与网络返回的数据不一样，那么刷新本地的View
							if(!JsonUtil.getJsonStringByGson(dynamicLayoutBean).equals(PreferencesUtil.getString(LayoutKey + "_" + key)))
							{
								dynamicViewListener.getViewByRequest(getViewByData(context, dynamicLayoutBean));
							}
							else
							{
								dynamicViewListener.getViewByRequest(null);
							}
						}
					}
				}
				
				// 然后再将数据更新到对应的key中
				for(DynamicLayoutBean dynamicLayoutBean : responseLayoutBeans)
				{
					PreferencesUtil.putString(LayoutKey + "_" +dynamicLayoutBean.getFitId(), JsonUtil.getJsonStringByGson(dynamicLayoutBean));
				}
			}
			
			@Override
			public void iResultStart(String clazz)
			{
			}
			
			@Override
			public void iResultFailure(NetException e, String clazz)
			{
				isLoading = false;
				// 网络请求失败，那么无法更新到控件
				Iterator<String> iter = viewListenerMaps.keySet().iterator();
				while(iter.hasNext())
				{
					String key = iter.next();
					IDynamicViewListener dynamicViewListener = viewListenerMaps.get(key);
				    dynamicViewListener.getViewByRequest(null);
				}
			}
		});
		request.setClazz(null);
		request.doRequestAsyn();
		isLoading = true;
	}
	
	/**
	 * 设置控件
	 * @param context
	 * @param fitId  当前控件的fitId
	 * @param container Container容器
	 */
	public static void setDynamicView(final Context context, final String fitId, final ViewGroup container)
	{
		final IDynamicViewListener dynamicViewListener = new IDynamicViewListener()
		{
			@Override
			public void getViewFromDisk(View view)
			{
				if(view != null)
				{
					clearProgressView(container);
					container.removeAllViews();
					container.addView(view);
					
					if(view instanceof DynamicView)
					{
						DynamicView dynamicView = (DynamicView)view;
						DynamicLayoutBean bean = dynamicView.getLayoutBean();
						
					}
				}

			}
			
			@Override
			public void getViewByRequest(View view)
			{
				if(view != null)
				{
					clearProgressView(container);
					container.removeAllViews();
					container.addView(view);
				}
			}

			@Override
			public void updateRedPoint(DynamicLayoutBean layoutBean)
			{
				for(int i = 0; i < container.getChildCount(); i++)
				{
					View view = container.getChildAt(i);
					if(view instanceof DynamicView)
					{
						DynamicView dynamicView = (DynamicView)view;
						DynamicLayoutBean _layoutBean = dynamicView.getLayoutBean();
						

						// 先更新本地的DynamicView
						for(int k = 0; k < _layoutBean.getItems().size(); k++)
						{
							DynamicLayoutContentBean contentBean = _layoutBean.getItems().get(k);
							for(DynamicLayoutContentBean _contentBean : layoutBean.getItems())
							{
								if(contentBean.getId().equals(_contentBean.getId()))
								{
									_layoutBean.getItems().get(k).setCount(_contentBean.getCount());
									break;
								}
							}
						}
						
						// 然后再将数据更新到对应的key中
						PreferencesUtil.putString(LayoutKey + "_" + _layoutBean.getFitId(), JsonUtil.getJsonStringByGson(_layoutBean));
						dynamicView.getDynamicAdapter().notifyDataSetChanged();
						break;
					}
				}
			}
		};
		dynamicViewListener.getViewFromDisk(getViewFromDiskByFitId(context, fitId));
		
		if(isLoading)
		{
			viewListenerMaps.put(fitId, dynamicViewListener);
		}
	}
	
	public static void clearProgressView(ViewGroup container)
	{
		if(container != null && container.getChildCount() > 0)
		{
			for(int i = 0; i < container.getChildCount(); i++)
			{
				if(container.getChildAt(i) instanceof CustomProgressView)
				{
					CustomProgressView customProgressView = (CustomProgressView)container.getChildAt(i);
					customProgressView.stop();
				}
			}
		}
	}
	
	public static void handleDynamicView(final Context context, final String fitId, final IDynamicViewListener dynamicViewListener)
	{
		dynamicViewListener.getViewFromDisk(getViewFromDiskByFitId(context, fitId));
		
		if(isLoading)
		{
			viewListenerMaps.put(fitId, dynamicViewListener);
		}
	}
	
	
	
	/**
	 * 通过当前磁盘内的数据去获取相应的控件
	 * @return
	 */
	public static View getViewFromDiskByFitId(Context context, String fitId)
	{
		String layoutData = PreferencesUtil.getString(LayoutKey + "_" +fitId);
		if(StringUtil.isBlank(layoutData))
		{
			return null;
		}
		else
		{
			DynamicLayoutBean dynamicLayoutBean = JsonUtil.getClazzByGson(layoutData, DynamicLayoutBean.class);
			return getViewByData(context, dynamicLayoutBean);
		}
	}
	
	
	/**
	 * 通过拿到数据，获取相应的控件
	 * @param context
	 * @param layoutBean 拿到控件的数据源
	 * @return
	 */
	public static View getViewByData(Context context, DynamicLayoutBean layoutBean)
	{
		dynamicView = new DynamicView(context, layoutBean);
		return dynamicView;
	}
	
	/**
	 * 通过拿到数据，获取相应的控件
	 * @param context
	 * @param moduleDm 根据该moduleDm去筛选数据，相对应的moduleDm才会显示在相应的控件中
	 * @param operateLayoutBeans  返回的数据源
	 * @return
	 */
	public static View getViewByData(Context context, int moduleDm, List<OperateLayoutBean> operateLayoutBeans)
	{
		DynamicLayoutBean layoutBean = new DynamicLayoutBean();
		List<DynamicLayoutContentBean> contentBeans = new ArrayList<DynamicLayoutContentBean>();
		for(OperateLayoutBean operateLayoutBean : operateLayoutBeans)
		{
			if(moduleDm == operateLayoutBean.getModuleDm() && operateLayoutBean.getIsShow() == 1)
			{
				DynamicLayoutContentBean contentBean = new DynamicLayoutContentBean();
				
				contentBean.setCount(operateLayoutBean.getCount());
				contentBean.setId(String.valueOf(operateLayoutBean.getModuleDm()));
				contentBean.setImageUrl(operateLayoutBean.getBttpURL());
				contentBean.setLastId(operateLayoutBean.getLastID());
				contentBean.setName(operateLayoutBean.getTitle());
				contentBean.setUrl(operateLayoutBean.getUrl());
				contentBean.setShowWay(operateLayoutBean.getShowWay());
				
				contentBeans.add(contentBean);
			}
		}
		
		if(contentBeans.size() > 0)
		{
			layoutBean.setFitId(contentBeans.get(0).getId());
			layoutBean.setItems(contentBeans);
		}
		
		dynamicView = new DynamicView(context, layoutBean);
		return dynamicView;
	}
	
	/**
	 * 从网络获取红点数据，去更新对应的控件
	 * @param request
	 */
	public static void updateUnReadCount(final Context context, NetRequest request)
	{
		request.setINetResultListener(new INetResultListener()
		{
			@Override
			public void iResultSuccess(NetResponse response, String clazz)
			{
				List<DynamicLayoutBean> responseLayoutBeans = JsonUtil.getClazzByGson(response.getResult().toString(), DynamicLayoutBean.class);
				
				Iterator<String> iter = viewListenerMaps.keySet().iterator();
				while(iter.hasNext())
				{
					// 如果是FitId是一样的，那么刷新对应的View
					String key = iter.next();
					IDynamicViewListener dynamicViewListener = viewListenerMaps.get(key);
					for(DynamicLayoutBean dynamicLayoutBean : responseLayoutBeans)
					{
						if(key.equals(dynamicLayoutBean.getFitId()))
						{
							dynamicViewListener.updateRedPoint(dynamicLayoutBean);
						}
					}
				}
			}
			
			@Override
			public void iResultStart(String clazz)
			{
			}
			
			@Override
			public void iResultFailure(NetException e, String clazz)
			{
				
			}
		});
		request.setClazz(null);
		request.doRequestAsyn();
	}
	
	public void saveLayoutDataToDisk(List<DynamicLayoutBean> responseLayoutBeans)
	{
		PreferencesUtil.putString(LayoutKey, JsonUtil.getJsonStringByGson(responseLayoutBeans));
		for(DynamicLayoutBean dynamicLayoutBean : responseLayoutBeans)
		{
			PreferencesUtil.putString(LayoutKey + "_" +dynamicLayoutBean.getFitId(), JsonUtil.getJsonStringByGson(dynamicLayoutBean));
		}
	}
}
