package com.app.baseframework.net.define;

import com.app.baseframework.net.NetResponse;
import com.app.baseframework.net.bean.NetException;

/**
 * HTTP接口回调函数
 */
public interface INetResultListener {
	/**
	 * Each callback receives the tag of the request (NetRequest.setTag); success also gets the
	 * response, failure the exception.
	 */
	public void iResultStart(String tag);
	
	public void iResultSuccess(NetResponse result, String tag);
	
	public void iResultFailure(NetException exception, String tag);
}
