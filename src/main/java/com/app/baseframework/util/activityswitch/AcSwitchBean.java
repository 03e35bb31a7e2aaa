/*
 * Builder-style action that starts an Activity, either plainly or for a result, from a Context or
 * a support Fragment, then optionally plays a transition and closes the caller. Chained setters
 * fill the fields. doAction builds the Intent through getIntent, which adds the bundle and, for
 * web pages, the url.
 */
package com.app.baseframework.util.activityswitch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class AcSwitchBean implements ISwitchAction{

	// 父容器
	private Context parentContext;

	// 切换界面所需Fragment
	private Fragment fragment;

	// 传输数据bundle
	private Bundle transBundle;

	// 切换界面activity
	private Class<?> switchActivity;

	// 转换Activity后关闭父Activity（注意区分Fragment关闭）
	private boolean isCloseBase = false;

	// 动画选择
	private IAcAnimSwitch anim;

	// 是否为网页界面，是则将url放入bundle
	private boolean isWebPage = false;

	// url网址请求
	private String switchUrl;

	// 请求code
	private int requestCode = -1;

	private AcSwitchBean(Context context){
		this.parentContext = context;
	}

	private AcSwitchBean(){}


	public static AcSwitchBean obtain(){
		return new AcSwitchBean();
	}

	public static AcSwitchBean obtain(Context context){
		return new AcSwitchBean(context);
	}

	public AcSwitchBean addContext(Context context){
		this.parentContext = context;
		return this;
	}

	public AcSwitchBean addActivity(Class<?> activity){
		this.switchActivity = activity;
		return this;
	}

	public AcSwitchBean addBundle(Bundle bundle){
		this.transBundle = bundle;
		return this;
	}

	public AcSwitchBean addAnim(IAcAnimSwitch anim){
		this.anim = anim;
		return this;
	}

	public AcSwitchBean setCloseFront(boolean isClose){
		this.isCloseBase = isClose;
		return this;
	}

	public AcSwitchBean addRequestCode(int requestCode){
		this.requestCode = requestCode;
		return this;
	}

	public AcSwitchBean addSwitchUrl(String url){
		this.switchUrl = url;
		return this;
	}

	public AcSwitchBean setIsWebPage(boolean isWeb){
		this.isWebPage = isWeb;
		return this;
	}

	public AcSwitchBean setFragment(Fragment fragment){
		if (fragment != null){
			this.fragment = fragment;
			// The fragment's host Activity becomes the context, so a fragment set after addContext
			// overrides that context.
			this.parentContext = fragment.getActivity();
		}

		return this;
	}


	private Intent getIntent() throws Exception {
		// The exception is thrown here and caught in doAction, so a missing target only prints a
		// stack trace.
		if (parentContext == null || switchActivity == null){
			throw new Exception("Context and Activity can not be Null");
		}else {
			Intent intent = new Intent(parentContext,switchActivity);
			parserBundle();
			if (transBundle != null) {
				intent.putExtras(transBundle);
			}
			return intent;
		}
	}

	private void parserBundle(){
		// The url is stored under the key "url" in the caller's own bundle when one was given,
		// replacing any earlier value; a null switchUrl is still stored.
		if (isWebPage){
			if (transBundle == null) {
				transBundle = new Bundle();
				transBundle.putString("url", this.switchUrl);
			}else {
				transBundle.putString("url", this.switchUrl);
			}
		}

	}

	@Override
	public void doAction() {
		if (parentContext != null ){
			try {

				// -1 is the unset default, so only other codes start for a result. The Fragment
				// route delivers onActivityResult to that fragment, while the other route needs an
				// Activity context.
				if (requestCode == -1){
					parentContext.startActivity(getIntent());
				}else {
					if (fragment != null) {
						fragment.startActivityForResult(getIntent(), requestCode);
					}else {
						((Activity)parentContext).startActivityForResult(getIntent(), requestCode);
					}
				}
				// The transition follows the start call so that it applies to this switch.
				if (anim != null){ // 显示设置动画
					anim.doAnim(parentContext);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally {
				// Runs in finally, so the caller is closed even if the switch failed; only an
				// Activity context can be closed.
				if (isCloseBase && parentContext instanceof Activity){
					((Activity)parentContext).finish();
				}
			}
		}
	}
}
