/*
 * Prepares an HttpURLConnection for one of four HTTP verbs from a NetRequest; the implementations
 * here set headers and the method and, for POST and PUT, write the body.
 */
package com.app.baseframework.net.define;

import com.app.baseframework.net.NetRequest;

import java.net.HttpURLConnection;

public interface INetRequestBodyParser {
	public void doGet(NetRequest netRequest, HttpURLConnection httpConn) throws Exception;
	
	public void doPost(NetRequest netRequest, HttpURLConnection httpConn) throws Exception;
	
	public void doPut(NetRequest netRequest, HttpURLConnection httpConn) throws Exception;
	
	public void doDelete(NetRequest netRequest, HttpURLConnection httpConn) throws Exception;
}
