/*
 * Chooses the body writer for an HttpURLConnection: with no Content-Type header yet, Json gives
 * RequestBodyJson and Multipart gives RequestBodyMult; every other case, including a preset
 * header, falls back to RequestBodyJson.
 */
package com.app.baseframework.net.imp.params;

import com.app.baseframework.net.ContentType;
import com.app.baseframework.net.NetRequest;
import com.app.baseframework.net.define.INetRequestBodyParser;
import com.app.baseframework.util.StringUtil;

import java.net.HttpURLConnection;

public class RequestBodyFactory  {

	private RequestBodyFactory() { }
	
	public static INetRequestBodyParser obtain(NetRequest request, HttpURLConnection httpConn){
		if(StringUtil.isEmpty(httpConn.getRequestProperty("Content-Type"))){
			if (request.getContentType() == ContentType.Json){
				return new RequestBodyJson();
			}else if (request.getContentType() == ContentType.Multipart){
				return new RequestBodyMult();
			}
		}
		return new RequestBodyJson();
	}
}
