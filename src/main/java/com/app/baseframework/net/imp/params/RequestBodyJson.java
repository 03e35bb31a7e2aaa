/*
 * Writes JSON requests onto an HttpURLConnection. Every verb first defaults Content-Type to
 * application/json when none is set, then sets the method. POST and PUT also enable output and
 * write either the body object, as a plain string or Gson JSON, or the query params through
 * RequestParamsUtil.writeJsonParams. GET and DELETE write nothing.
 */
package com.app.baseframework.net.imp.params;

import com.app.baseframework.net.NetRequest;
import com.app.baseframework.net.define.INetRequestBodyParser;
import com.app.baseframework.net.plug.RequestParamsUtil;
import com.app.baseframework.util.JsonUtil;
import com.app.baseframework.util.StringUtil;

import java.io.DataOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class RequestBodyJson implements INetRequestBodyParser {

	@Override
	public void doGet(NetRequest netRequest, HttpURLConnection httpConn) throws Exception {
		parserContentTypeHeader(httpConn);
		
		httpConn.setRequestMethod("GET");
	}
	
	@Override
	public void doPost(NetRequest netRequest, HttpURLConnection httpConn) throws Exception {
		// Must run before getOutputStream, because HttpURLConnection rejects new request
		// properties once it has connected.
		parserContentTypeHeader(httpConn);
		
		httpConn.setRequestMethod("POST");
		httpConn.setDoOutput(true);
		httpConn.setDoInput(true);
		
		// Opening the output stream connects, so the method and headers have to be set before this
		// point.
		OutputStream outputSteam = httpConn.getOutputStream();
		DataOutputStream dos = new DataOutputStream(outputSteam);

		if(netRequest.getBody() != null){
			// A String body is sent unchanged and any other object becomes Gson JSON; query params
			// are ignored once a body is set.
			RequestParamsUtil.writeStringParams(dos, null, null, netRequest.getBody() instanceof String ? (String)netRequest.getBody() : JsonUtil.getJsonStringByGson(netRequest.getBody()));
		}else{
			RequestParamsUtil.writeJsonParams(dos, netRequest.getQueryParams());
			// Flushing and then closing ends the request body so the response can be read.
			dos.flush();
			dos.close();
		}
	}
	
	@Override
	public void doPut(NetRequest netRequest, HttpURLConnection httpConn) throws Exception{
		parserContentTypeHeader(httpConn);
		
		httpConn.setRequestMethod("PUT");
		httpConn.setDoOutput(true);
		httpConn.setDoInput(true);
		
		OutputStream outputSteam = httpConn.getOutputStream();
		DataOutputStream dos = new DataOutputStream(outputSteam);
		
		if(netRequest.getBody() != null){
			// Same body rules as doPost: a set body wins over the query params.
			RequestParamsUtil.writeStringParams(dos, null, null, netRequest.getBody() instanceof String ? (String)netRequest.getBody() : JsonUtil.getJsonStringByGson(netRequest.getBody()));
		}else{
			RequestParamsUtil.writeJsonParams(dos, netRequest.getQueryParams());
			dos.flush();
			dos.close();
		}
	}
	
	@Override
	public void doDelete(NetRequest netRequest, HttpURLConnection httpConn) throws Exception{
		parserContentTypeHeader(httpConn);
		
		httpConn.setRequestMethod("DELETE");
	}
	
	private void parserContentTypeHeader(HttpURLConnection httpConn){
		// Adds application/json only when no non-blank Content-Type was set earlier, so a header
		// the caller set stays in place.
		if (StringUtil.isBlank(httpConn.getRequestProperty("Content-Type"))) {
			httpConn.addRequestProperty("Content-Type", "application/json");
		}
	}
	
}
