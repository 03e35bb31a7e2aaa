/*
 * Builds and posts status-bar notifications, keeping the manager, notification and remote view in
 * fields shared between calls. notificationByMessage builds and posts a notification whose tap
 * opens a given Activity. notificationByLayout only builds one with a custom layout; the caller
 * then calls showNotification to post it and setProgressBar to update its view. Every post uses
 * the same id, so each new one replaces the last.
 */
package com.app.baseframework.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.app.baseframework.R;
import com.app.baseframework.base.BaseApplication;

/**<p>
 * 本地消息通知栏管理器 
 * <p>通过 {@link NotificationMsgManager#notificationByMessage(int, String,String,String,Class)}方法来给用户
 * 推送一条消息，[<strong>场景:</strong>]<br>
 * 应用自动升级功能，下载完成，点击后推送到安装引导页面<br>
 * <p>通过{@link NotificationMsgManager#notificationByLayout(String,String)}<br>
 * [<strong>场景:</strong>][如系统的文件下载进行条]
 */
public class NotificationMsgManager
{
	
	private Notification mNotification;
	
	private NotificationManager mNotificationManager;
	
	/**
	 * Kept so setProgressBar can update the view built by the last notificationByLayout call; it
	 * stays null until then.
	 */
	private RemoteViews contentView;
	

	/**
	 * 消息推送后跳转到指定的Activity
	 * @param stageIcon 消息推送使用的图标
	 * @param tickerText //弹出的提示信息
	 * @param contentTitle //提示信息的标题
	 * @param contentText //提示信息内容
	 * @param clazz //点击该条消息后跳转的目标Activity
	 */
	public void notificationByMessage(int stageIcon, String tickerText,String contentTitle, String contentText,Class<?> clazz)
	{
		initNotificationManager();
		initNotification(stageIcon,tickerText);
		PendingIntent pendingIntent=getNewIntent(clazz);
		mNotification.setLatestEventInfo(BaseApplication.app, contentTitle, contentText, pendingIntent);
		showNotification();
	}

	
	/**发布一条带RemoteViews的通知栏信息
	 * @param tickerText
	 * @param contentTitle
	 */
	public void notificationByLayout(String tickerText,String contentTitle)
	{
		initNotificationManager();
		initNotification(R.drawable.ic_launcher,tickerText);
		// The notification is not posted here; showNotification must be called afterwards.
		initRemoteViews(R.id.textView1, R.layout.notify_progressbar, contentTitle);
	}
	
	/**
	 * 初始化Notification
	 * @param stageIcon //消息推送使用的图标
	 * @param tickerText //弹出的提示信息
	 */
	private void initNotification(int stageIcon,String tickerText)
	{
		mNotification=new Notification();
		mNotification.icon=stageIcon;
		mNotification.tickerText=tickerText;
		// FLAG_AUTO_CANCEL removes the notification when the user taps it.
		mNotification.flags=Notification.FLAG_AUTO_CANCEL;
	}
	
	/**
	 * 初始化RemoteViews
	 * @param textViewId 设定文本内容NotificationTextView对应的ID
	 * @param resourceID 这个为.xml文件的目录结构
	 * @param contentText 提示信息的标题
	 */
	private void initRemoteViews(int textViewId,int resourceID,CharSequence contentText)
	{
		contentView=new RemoteViews(BaseApplication.app.getPackageName(), resourceID);
		contentView.setTextViewText(textViewId, contentText);
		//指定个性化视图
		mNotification.contentView=contentView;
	}
	
	/**
	 * 初始化mNotificationManager
	 */
	private void initNotificationManager()
	{
		mNotificationManager=(NotificationManager)BaseApplication.app.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	/**
	 * 产生一个新的Inten
	 * @param clazz
	 * @return
	 */
	private PendingIntent getNewIntent(Class<?> clazz)
	{
		Intent intent=new Intent(BaseApplication.app,clazz);
		return PendingIntent.getActivity(BaseApplication.app, 0, intent, 0);
	}
	
	public void setProgressBar(int progressBarId,int max,int process)
	{
		// Changes to the view appear in the status bar only when showNotification posts the
		// notification again.
		if(contentView!=null)
		{
			//更新进度
			contentView.setProgressBar(progressBarId, max, process, false);
		}
	}
	
	//显示到状态栏
	public void showNotification()
	{
		if(mNotificationManager!=null&&mNotification!=null)
		{
			// Id 1 is fixed, so each post replaces the previous notification from this class.
			mNotificationManager.notify(1, mNotification);
		}
	}
	
	
   //清理Notification
	public void closeNotification()
	{
		if(mNotificationManager!=null)
		{
			// cancelAll removes every notification the app has posted, not only the one with id 1.
			mNotificationManager.cancelAll();
		}
	}
}
