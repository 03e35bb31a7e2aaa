/*
 * Binds DynamicLayoutContentBean items to cells that show a name, optional content text and an
 * icon, plus a badge that is either an unread count or a remind dot. A badge shows only when the
 * item's count is above zero and its lastId differs from the one saved in preferences for that
 * item id. A click first lets a listener handle it; if none does, it opens the item's native page
 * or a WebNewActivity with its url. It then saves the lastId and rebinds so the badge hides.
 * DynamicEvent can supply a fallback listener and shared badge views.
 */
package com.app.bussinessframe.dynamiclayout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.baseframework.adapter.AbsCommonAdapter;
import com.app.baseframework.manager.ImageCacheManager;
import com.app.baseframework.util.PreferencesUtil;
import com.app.baseframework.util.StringUtil;
import com.app.baseframework.view.ViewHolder;
import com.app.baseframework.web.WebNewActivity;
import com.app.businessframework.R;
import com.app.bussinessframe.dynamiclayout.bean.DynamicLayoutContentBean;

import java.util.List;

public class DynamicAdapter extends AbsCommonAdapter<DynamicLayoutContentBean>{
	private Context context;
	
	public DynamicAdapter(Context context, List<DynamicLayoutContentBean> datas, int itemLayoutId) {
		super(context, datas, itemLayoutId);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder holder, final DynamicLayoutContentBean data,int position) {
		// One listener serves every cell. It finds the item again through the convert view's
		// ViewHolder tag and the name view's tag set below.
		holder.getConvertView().setOnClickListener(clickListener);
		
        ImageView icon_image = (ImageView) holder.getView(R.id.icon_image);

        TextView icon_name_text = (TextView) holder.getView(R.id.icon_name_text);
        icon_name_text.setTag(data);
		icon_name_text.setText(data.getName());
		

		// A blank showWay renders both badges, 0 renders only the count, 1 only the remind dot,
		// and any other value neither.
		if(StringUtil.isBlank(data.getShowWay())){
			renderUnreadCountView(holder, data);
			renderRemindView(holder,data);
		}else{
			if(data.getShowWay().equals("0")){
				renderUnreadCountView(holder, data);
			}else if(data.getShowWay().equals("1")){
				renderRemindView(holder,data);
			}
		}
		
		
		TextView content_text = (TextView) holder.getView(R.id.content_text);
		if(content_text!=null){
			if(!StringUtil.isBlank(data.getContent())){
				content_text.setVisibility(View.VISIBLE);
				content_text.setText(data.getContent());
			}else{
				content_text.setVisibility(View.GONE);
			}
		}
		
		// A nonzero resource id wins over the image URL, which loads with a placeholder icon.
		if(data.getImageResId()!=0){
			icon_image.setImageResource(data.getImageResId());
		}else {
			ImageCacheManager.getInstance().loadImageUrl(icon_image,data.getImageUrl(),R.drawable.default_loading_icon);
		}
	}

	private void renderRemindView(ViewHolder holder,DynamicLayoutContentBean data) {
		ImageView remind_image;
		// A remind view held by DynamicEvent is used in place of the row's own.
		if(DynamicEvent.getInstance().getRemind_image()!=null)
			remind_image = DynamicEvent.getInstance().getRemind_image();
		else
			remind_image = (ImageView) holder.getView(R.id.remind_image);
		if(!StringUtil.isBlank(data.getCount())){
			// The count is a string parsed here, so a non-numeric count throws
			// NumberFormatException. Example: count 3 with saved lastId a and item lastId b shows
			// the dot, while equal ids or count 0 hide it.
			if(Integer.valueOf(data.getCount())>0){
				//去读lastID，来判断是否显示余
				String lastId = PreferencesUtil.getString("dynamic_layout_list_"+data.getId(),"");
				if(!lastId.equals(data.getLastId())){
					remind_image.setVisibility(View.VISIBLE);
				}else{
					remind_image.setVisibility(View.GONE);
				}
			}else{
				remind_image.setVisibility(View.GONE);
			}
		}else{
			remind_image.setVisibility(View.GONE);
		}
	}
	private void renderUnreadCountView(ViewHolder holder,DynamicLayoutContentBean data) {
		TextView unread_count_text;
		if(DynamicEvent.getInstance().getUnread_count_text()!=null)
			unread_count_text = DynamicEvent.getInstance().getUnread_count_text();
		else
			unread_count_text = (TextView) holder.getView(R.id.unread_count_text);
		if(!StringUtil.isBlank(data.getCount())){
			if(Integer.valueOf(data.getCount())>0){
				//去读lastID，来判断是否显示余
				String lastId = PreferencesUtil.getString("dynamic_layout_list_"+data.getId(),"");
				if(!lastId.equals(data.getLastId())){
					unread_count_text.setText(String.valueOf(data.getCount()));
					unread_count_text.setVisibility(View.VISIBLE);
				}else{
					unread_count_text.setVisibility(View.GONE);
				}
			}else{
				unread_count_text.setVisibility(View.GONE);
			}
		}else{
			unread_count_text.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void setDataFresh(List list) {
	}

	private IDynamicClickListener dynamicClickListener;
	public IDynamicClickListener getDynamicClickListener() {
		return dynamicClickListener;
	}

	public void setDynamicClickListener(IDynamicClickListener dynamicClickListener) {
		this.dynamicClickListener = dynamicClickListener;
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			ViewHolder viewHolder = (ViewHolder) view.getTag();
			TextView icon_name_text = (TextView) viewHolder.getView(R.id.icon_name_text);
			DynamicLayoutContentBean dynamicContentBean = (DynamicLayoutContentBean) icon_name_text.getTag();
			// The adapter's own listener takes precedence over the DynamicEvent one, and returning
			// true from onClick skips the default navigation.
			IDynamicClickListener listener = dynamicClickListener != null ? dynamicClickListener : DynamicEvent.getInstance().getDynamicClickListener();
			if(listener == null || !listener.onClick(view,dynamicContentBean)) {
				String className = dynamicContentBean.getNativePage();
				Intent intent = new Intent();
				if (!StringUtil.isBlank(className)) {
					try {
						// nativePage must be a fully qualified activity class name; if it cannot
						// be found, the click only prints the stack trace.
						intent.setClass(context, Class.forName(className));
						context.startActivity(intent);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("url", dynamicContentBean.getUrl());
					intent.putExtras(bundle);
					intent.setClass(context, WebNewActivity.class);
					context.startActivity(intent);
				}
			}
			//看过后设置上次看到的ID，以区别其余。
			String lastId = PreferencesUtil.getString("dynamic_layout_list_"+dynamicContentBean.getId(),"");
			if(!lastId.equals(dynamicContentBean.getLastId())){
				PreferencesUtil.putString("dynamic_layout_list_"+dynamicContentBean.getId(),dynamicContentBean.getLastId());
				DynamicAdapter.this.notifyDataSetChanged();
			}
		}
	};


}
