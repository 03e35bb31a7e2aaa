/*
 * View-side contract for a splash flow: navigating to the guide or home screen, binding the
 * default splash image and the guide's next and previous buttons, supplying the NetRequest for
 * data loading, and a synchronous operation returning a boolean alongside an asynchronous one.
 */
package com.app.bussinessframe.splashmodel.define;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.app.baseframework.net.NetRequest;

public interface IViewBaseSplash {
	
	public void goGuide();
	
	public void goHome();
	
	public void setSplashDefaultImg(ViewGroup splash,ImageView splashImage);
	
	public void setGuideButton(Button next,Button prev);
	
	public NetRequest getDataRequest();
	
	public boolean synchOper();
	
	public void asynOper();

}
