/*
 * Starts one request like INetRequestStack, but returns the framework's own NetResponse instead of
 * an Apache HttpResponse.
 */
package com.app.baseframework.net.define;

import com.app.baseframework.net.NetResponse;
import com.app.baseframework.net.bean.NetException;

public interface INetResponseStack {
	/**
	 * 开始发出请求
	 * @return NetResponse
	 */
	public NetResponse startRequest() throws NetException, Exception;
}
