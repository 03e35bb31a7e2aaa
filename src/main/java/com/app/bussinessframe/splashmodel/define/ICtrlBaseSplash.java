/*
 * Controller-side contract for a splash flow: saving current state, supplying guide picture URLs,
 * starting the data request with a NetRequest, switching pages given a time, and reading and
 * setting a delay value.
 */
package com.app.bussinessframe.splashmodel.define;

import com.app.baseframework.net.NetRequest;

import java.util.List;

public interface ICtrlBaseSplash {
	
	public void saveCurrentStates();
	
	public List<String> getGuidePictureUrls();
	
	public void requestData(NetRequest netRequest);
	
	public void switchPage(int time);
	
	public int getSplashDelayTime();
	
	public void setSplahDelayTime(int delayTime);
	
}
