package com.app.baseframework.net.define;

import com.app.baseframework.net.NetResponse;
import com.app.baseframework.net.bean.NetException;

/**
 * HTTP接口回调函数
 */
public interface INetResultListener {
	/**
	 * Success receives the response and its text; failure receives the exception and an error
	 * description.
	 */
	public void iResultStart(String url);
	
	public void iResultSuccess(NetResponse result, String resultStr);
	
	public void iResultFailure(NetException exception, String errorInfo);
}
