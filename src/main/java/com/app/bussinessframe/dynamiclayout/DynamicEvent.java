/*
 * Process-wide holder, reached through getInstance, for a fallback click listener and for remind
 * and unread-count views that DynamicAdapter uses instead of each row's own when set.
 */
package com.app.bussinessframe.dynamiclayout;

import android.widget.ImageView;
import android.widget.TextView;

public class DynamicEvent {

	private IDynamicClickListener dynamicClickListener;
	private ImageView remind_image;

	public IDynamicClickListener getDynamicClickListener() {
		return dynamicClickListener;
	}

	public void setDynamicClickListener(IDynamicClickListener dynamicClickListener) {
		this.dynamicClickListener = dynamicClickListener;
	}

	private DynamicEvent(){}
	
	/**
	 * The instance is created when this nested class is first loaded, on the first getInstance
	 * call.
	 */
	private static class SingletonHolder {
		private static final DynamicEvent dynamicEvent = new DynamicEvent();
	}
	
	public static final DynamicEvent getInstance() {
		return SingletonHolder.dynamicEvent;
	}
	public ImageView getRemind_image() {
		return remind_image;
	}

	public void setRemind_image(ImageView remind_image) {
		this.remind_image = remind_image;
	}

	public TextView getUnread_count_text() {
		return unread_count_text;
	}

	public void setUnread_count_text(TextView unread_count_text) {
		this.unread_count_text = unread_count_text;
	}

	/**
	 * Null unless setUnread_count_text has been called.
	 */
	private TextView unread_count_text;
	
	

}
