/*
 * Writes multipart/form-data requests onto an HttpURLConnection. Each verb call generates a fresh
 * boundary with RandomUtil.getUnicode, stores it in the boundary field and declares it in the
 * Content-Type header. POST and PUT then write either the body object as one plain string, or each
 * File or InputStream file param followed by the query params as form fields, all framed with that
 * boundary. GET and DELETE write nothing.
 */
package com.app.baseframework.net.imp.params;

import com.app.baseframework.net.NetRequest;
import com.app.baseframework.net.bean.NameValuePair;
import com.app.baseframework.net.define.INetRequestBodyParser;
import com.app.baseframework.net.plug.RequestParamsUtil;
import com.app.baseframework.util.JsonUtil;
import com.app.baseframework.util.RandomUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class RequestBodyMult implements INetRequestBodyParser {
	/**
	 * Set at the start of every verb method and read while parts are written, so the header and
	 * body share one boundary; concurrent calls on one instance would overwrite it.
	 */
	private String boundary;
	
	@Override
	public void doGet(NetRequest netRequest, HttpURLConnection httpConn) throws Exception {
		parserContentTypeHeader(httpConn);
		
		httpConn.setRequestMethod("GET");
	}
	
	@Override
	public void doPost(NetRequest netRequest, HttpURLConnection httpConn) throws Exception {
		parserContentTypeHeader(httpConn);
		
		httpConn.setRequestMethod("POST");
		httpConn.setDoOutput(true);
		httpConn.setDoInput(true);
		
		// Getting the output stream connects, so the Content-Type header with the boundary has to
		// be added before it.
		OutputStream outputSteam = httpConn.getOutputStream();
		DataOutputStream dos = new DataOutputStream(outputSteam);

		if(netRequest.getBody() != null){
			// A set body is written as one plain string, as is for a String and as Gson JSON
			// otherwise, and file and query params are then skipped.
			RequestParamsUtil.writeStringParams(dos, null, null, netRequest.getBody() instanceof String ? (String)netRequest.getBody() : JsonUtil.getJsonStringByGson(netRequest.getBody()));
		}else{
			if (netRequest.getFileParams() != null) {
				for (NameValuePair params : netRequest.getFileParams()) {
					// Only File and InputStream values are written; parameters of any other value
					// type are skipped.
					if (params.getValue() instanceof File) {
						RequestParamsUtil.writeFileParams(dos, boundary, (File)params.getValue(), params.getFilename(), params.getKey());
					} else if (params.getValue() instanceof InputStream) {
						RequestParamsUtil.writeFileParams(dos, boundary, (InputStream)params.getValue(), params.getFilename(), params.getKey());
					}
				}
			}
			
			// Form fields are written after all file parts, using the same boundary as the header.
			RequestParamsUtil.writeFormDataParams(dos, netRequest.getQueryParams(), boundary);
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
			// Same branching as doPost: a body wins, otherwise file parts come before the form
			// fields.
			RequestParamsUtil.writeStringParams(dos, null, null, netRequest.getBody() instanceof String ? (String)netRequest.getBody() : JsonUtil.getJsonStringByGson(netRequest.getBody()));
		}else{
			if (netRequest.getFileParams() != null) {
				for (NameValuePair params : netRequest.getFileParams()) {
					if (params.getValue() instanceof File) {
						RequestParamsUtil.writeFileParams(dos, boundary, (File)params.getValue(), params.getFilename(), params.getKey());
					} else if (params.getValue() instanceof InputStream) {
						RequestParamsUtil.writeFileParams(dos, boundary, (InputStream)params.getValue(), params.getFilename(), params.getKey());
					}
				}
			}
			
			RequestParamsUtil.writeFormDataParams(dos, netRequest.getQueryParams(), boundary);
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
		// A new boundary is generated on every call, even for GET and DELETE, which send no body.
		boundary = RandomUtil.getUnicode();
		// Unlike RequestBodyJson, this adds the header unconditionally, because the receiver needs
		// the boundary to split the parts.
		httpConn.addRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
	}
}
