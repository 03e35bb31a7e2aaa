/*
 * Sends a NetRequest through Apache HttpClient. startRequest creates a new AndroidHttpClient with
 * the stored user agent, builds the request and executes it. createHttpRequest picks the request
 * class by RequestMethod, attaches a body for POST, PUT and PATCH, copies header params and sets
 * both timeouts to DEFAULT_TIMEOUT. createHttpBody sends a set body object as UTF-8 JSON;
 * otherwise it builds a strict multipart form of file parts followed by query params as text
 * parts.
 */
package com.app.baseframework.net.imp;

import android.net.http.AndroidHttpClient;

import com.app.baseframework.net.NetRequest;
import com.app.baseframework.net.RequestMethod;
import com.app.baseframework.net.bean.NameValuePair;
import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.net.define.INetRequestStack;
import com.app.baseframework.util.JsonUtil;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class ApacheNetStack implements INetRequestStack {
	private NetRequest mRequest;
	private String mUserAgent;
	
	public ApacheNetStack(NetRequest request, String userAgent) {
		this.mRequest = request;
		this.mUserAgent = userAgent;
	}
	
	@Override
	public HttpResponse startRequest() throws NetException, Exception {
		HttpClient httpClient = AndroidHttpClient.newInstance(mUserAgent);
		return httpClient.execute(createHttpRequest(mRequest));
	} 
	
	@SuppressWarnings("deprecation")
	private HttpRequestBase createHttpRequest(NetRequest rq) {
		// Stays null when the RequestMethod matches none of the five branches.
		HttpRequestBase method = null;
		String urlFull = rq.getFullUrl();
		// Only POST, PUT and PATCH get a body; GET and DELETE send just the full URL.
		if (rq.getRequestMethod().equals(RequestMethod.Get)) {
			method = new HttpGet(urlFull);
		} else if (rq.getRequestMethod().equals(RequestMethod.Post)) {
			HttpPost post = new HttpPost(urlFull);
			HttpEntity entity = createHttpBody(rq);
			if (entity != null) post.setEntity(entity);
			method = post;
		} else if (rq.getRequestMethod().equals(RequestMethod.Put)) {
			HttpPut put = new HttpPut(urlFull);
			HttpEntity entity = createHttpBody(rq);
			if (entity != null) put.setEntity(entity);
			method = put;
		} else if (rq.getRequestMethod().equals(RequestMethod.Delete)) {
			method = new HttpDelete(urlFull);
		} else if (rq.getRequestMethod().equals(RequestMethod.Patch)) {
			// Android 自带的 org.apache.http 没有 HttpPatch
			HttpEntityEnclosingRequestBase patch = new HttpEntityEnclosingRequestBase() {
				// The anonymous subclass changes only the method name, so the entity-enclosing
				// base carries a body just as it does for POST and PUT.
				@Override
				public String getMethod() {
					return "PATCH";
				}
			};
			// The base class is built without a URL, so the URI is set afterwards; URI.create
			// throws IllegalArgumentException on a malformed URL.
			patch.setURI(URI.create(urlFull));
			HttpEntity entity = createHttpBody(rq);
			if (entity != null) patch.setEntity(entity);
			method = patch;
		}
		
		if(rq.getHeaderParams() != null){
			for (NameValuePair params : rq.getHeaderParams()) {
				// setHeader replaces an earlier header of the same name, so with duplicate keys
				// the last pair wins; values go through toString, so a null value throws.
				method.setHeader(params.getKey(), params.getValue().toString());
			}
		}
		
		HttpParams httpParameters = new BasicHttpParams();
		// Both limits are 12000 ms: one for establishing the connection, one for waiting on socket
		// data.
		HttpConnectionParams.setConnectionTimeout(httpParameters, INetRequestStack.DEFAULT_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParameters, INetRequestStack.DEFAULT_TIMEOUT);
		method.setParams(httpParameters);
		
		return method;
	}
	
	@SuppressWarnings("deprecation")
	private HttpEntity createHttpBody(NetRequest rq) {
		try {
			// Returns null for GET, so no entity is ever built for it.
			if (!rq.getRequestMethod().equals(RequestMethod.Get)) {
				// A body object takes priority: it is sent as a single Gson JSON string, and file
				// and query params are then ignored.
				if(rq.getBody() != null){
					String json = JsonUtil.getJsonStringByGson(rq.getBody());
					try {
						return new StringEntity(json, "utf-8");
					} catch (UnsupportedCharsetException e) {
						// After this is logged, control falls through and a multipart entity is
						// built instead of the JSON one.
						e.printStackTrace();
					}
				}
				
				MultipartEntityBuilder build = MultipartEntityBuilder.create();
				build.setMode(HttpMultipartMode.STRICT);
				
				if (rq.getFileParams() != null) {
					for (NameValuePair params : rq.getFileParams()) {
						// Only InputStream and File values become parts; any other value type is
						// skipped.
						if (params.getValue() instanceof InputStream) {
							build.addPart(params.getKey(), new InputStreamBody((InputStream) params.getValue(), params.getFilename()));
						} else if (params.getValue() instanceof File) {
							build.addPart(params.getKey(), new FileBody((File) params.getValue(), params.getFilename()));
						} 
					}
				}
				
				if(rq.getQueryParams() != null){
					for (NameValuePair params : rq.getQueryParams()) {
						// Query params are sent as body text parts, not in the URL; a null value
						// throws here and the outer catch turns that into a null return.
						StringBody bodyParams = new StringBody(params.getValue().toString());
						build.addPart(params.getKey(), bodyParams);
					}
				}
				
				return build.build();
			}
		} catch (Exception e) {
			// Any failure while building is printed and yields null, which createHttpRequest
			// treats as no body.
			e.printStackTrace();
		}
		return null;
	}
	
}
