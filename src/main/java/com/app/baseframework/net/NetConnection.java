/*
 * Entry point for sending a NetRequest asynchronously on the shared thread pool with a listener,
 * synchronously returning a NetResponse, or as a file download. Each path builds a request stack
 * chosen by SDK level, UrlNetStack from Gingerbread on and ApacheNetStack before it, carrying the
 * user agent, then hands it to a task or runs it directly. A cookie store is attached to a static
 * HttpContext when the class loads, so one context is shared by all instances. Instances come only
 * from obtain, which builds a new one with the default timeout and the "android" user agent.
 */
package com.app.baseframework.net;

import android.content.Context;
import android.os.Build;

import com.app.baseframework.log.RLoger;
import com.app.baseframework.manager.ThreadPoolManager;
import com.app.baseframework.net.bean.NameValuePair;
import com.app.baseframework.net.define.IFileNetResultListener;
import com.app.baseframework.net.define.INetRequestStack;
import com.app.baseframework.net.define.INetResultListener;
import com.app.baseframework.net.imp.ApacheNetStack;
import com.app.baseframework.net.imp.UrlNetStack;
import com.app.baseframework.net.thread.FileDownloadAsyncTask;
import com.app.baseframework.net.thread.NetAsyncTask;
import com.app.baseframework.util.StringUtil;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/** 
 * 网络连接
 * 
 */
public class NetConnection {
	/** default connect timeout in milliseconds */
	public static final int DEFAULT_TIMEOUT = 12000 ;
	
	private static final String DEFAULT_USERAGENT = "android";

	public static  final String NET_URL_SPLIT = "/";

	// HTTP cookie store
	private static final CookieStore cookieStore = new BasicCookieStore();

	private static final HttpContext httpContext = new BasicHttpContext();

	private String mUserAgent ;
	
	static {
		// "http.cookie-store" is the context attribute name under which Apache HttpClient looks up
		// its cookie store.
		httpContext.setAttribute("http.cookie-store", cookieStore);
	}

	private NetConnection() {
		this(DEFAULT_TIMEOUT, DEFAULT_USERAGENT);
	}

	private NetConnection(int connTimeout, String userAgent) {
		this.mUserAgent = userAgent;
	}
 
	public static NetConnection obtain() {
		return new NetConnection();
	}
	
	private String getUserAgent(){
		// A null or blank user agent falls back to "android".
		return StringUtil.isBlank(mUserAgent) ? DEFAULT_USERAGENT : mUserAgent;
	}

	/**
	 * 异步立即执行网络请求
	 */
	public void execute(NetRequest request,INetResultListener func) {
		// Passes a null context.
		execute(null,request,func);
	}
	/**
	 * 异步立即执行网络请求,指定所属Activity
	 */
	@SuppressWarnings("unchecked")
	public void execute(Context context, NetRequest request,INetResultListener func) {

		// A null request is rejected before any task is created.
		if (request == null) {
			throw new UnsupportedOperationException("请求参数不能为NULL");
		}
		 // The task gets the response stack, the listener and the request's tag, and runs on the
		 // pool returned by getThreadPool(false).
		 NetAsyncTask netAsyncTask = new NetAsyncTask(new DefaultNetResponseStack
				(createNetStack(request), request.getClazz()),
				func, request.getTag());  
			netAsyncTask.executeOnExecutor(ThreadPoolManager.getInstance().
					getThreadPool(false));
		}

	/**
	 * 同步立即执行网络请求
	 */
	@SuppressWarnings("unchecked")
	public NetResponse execute(NetRequest request) throws Exception {
		// Logging runs before the null check; netLog handles a null request by logging an empty
		// line.
		netLog(request);
		if (request == null) {
			throw new UnsupportedOperationException("请求参数不能为NULL");
		}
		// Runs on the calling thread and blocks until the response is built; when offline,
		// startRequest throws NetException A9001.
		return new DefaultNetResponseStack(createNetStack(request),
				request.getClazz()).startRequest();
	}
 
	/**
	 * 创建网络堆栈
	 */
	private INetRequestStack createNetStack(NetRequest request) {
		INetRequestStack stack;
		// 根据SDK版本，创建不同的Stack（UrlNetStack或ApacheNetStack）
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			stack = new UrlNetStack(request, getUserAgent());
		} else {
			stack = new ApacheNetStack(request, getUserAgent());
		}
		return stack;
	}

	/** must invode in UI Thread */
	public void execute(NetRequest request,IFileNetResultListener resultListener) {
		netLog(request);
		if (request == null) {
			throw new UnsupportedOperationException("请求参数不能为NULL");
		}

		// The raw request stack is passed here rather than a DefaultNetResponseStack, so no
		// connectivity check or NetResponse building happens on this path; the task also gets the
		// full url.
		FileDownloadAsyncTask asyncTask = new FileDownloadAsyncTask(
				createNetStack(request), resultListener,
				request.getFullUrl());
		asyncTask.executeOnExecutor(ThreadPoolManager.getInstance()
				.getThreadPool(false));
	}
	private void netLog(NetRequest request){
		// Building the log is wrapped so that any exception, such as a null header or parameter
		// value whose toString fails, skips the log line instead of breaking the request.
		try {
			StringBuilder logSb =new StringBuilder("");
			if(request!=null){
			  logSb.append("Request Method:["+request.getRequestMethod().toString()+"] ");
			  logSb.append(" RequestUrl:["+request.getFullUrl()+"]");
			  StringBuilder headerSb =new StringBuilder("");
			  if(request.getHeaderParams()!=null){
				 for(NameValuePair param: request.getHeaderParams() ){  
					 // Each header appends as key:value followed by two spaces, for example
					 // "Accept:application/json  ".
					 headerSb.append(param.getKey()+":"+param.getValue().toString()+"  ");
				 }
			  }
			  logSb.append(" RequestHeader:["+headerSb.toString()+"]");
			  StringBuilder bodySb =new StringBuilder("");
			  if(request.getQueryParams()!=null){
				 for(NameValuePair param: request.getQueryParams() ){  
					 bodySb.append(param.getKey()+":"+param.getValue().toString()+"   ");
				 }
			  }
			  logSb.append(" RequestBody:["+bodySb.toString()+"]");
			}
			RLoger.debug(this.getClass().getName(), logSb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
