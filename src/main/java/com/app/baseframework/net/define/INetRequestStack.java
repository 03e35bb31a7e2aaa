/*
 * Starts one HTTP request and returns the Apache HttpResponse; DEFAULT_TIMEOUT is 1000 * 12 =
 * 12000 ms.
 */
package com.app.baseframework.net.define;

import com.app.baseframework.net.bean.NetException;

import org.apache.http.HttpResponse;

public interface INetRequestStack {
	public static final int DEFAULT_TIMEOUT = 1000 * 12;
	
	/**
	 * 开始发出请求
	 * @return HttpResponse
	 */
	public HttpResponse startRequest() throws NetException, Exception;
}
