/*
 * Sends a request through the wrapped INetRequestStack and turns the HttpResponse into a
 * NetResponse through NetResponse.build, passing the transfer class, which stays null with the
 * one-argument constructor. Connectivity is checked first, and when no network is available a
 * NetException with code A9001 is thrown before any request is made.
 */
package com.app.baseframework.net;

import com.app.baseframework.base.BaseApplication;
import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.net.define.INetRequestStack;
import com.app.baseframework.net.define.INetResponseStack;
import com.app.baseframework.util.NetUtil;

import org.apache.http.HttpResponse;

/**
 * apache堆栈和URL堆栈
 * 
 */
public class DefaultNetResponseStack implements INetResponseStack {
	private INetRequestStack mStack;

	private Class mTransferType = null;

	public DefaultNetResponseStack(INetRequestStack stack) {
		this.mStack = stack;
	}

	public DefaultNetResponseStack(INetRequestStack stack, Class transferType) {
		this.mStack = stack;
		this.mTransferType = transferType;
	}

	
	
	@Override
	public NetResponse startRequest() throws NetException, Exception {

		if (!NetUtil.isNetworkAvailable(BaseApplication.app)) {
			throw new NetException("网络未连接", "A9001");
		}
		HttpResponse httpResponse = mStack.startRequest();
		return NetResponse.build(httpResponse, mTransferType);
	}
}
