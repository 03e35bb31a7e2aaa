/*
 * Runs one NetRequest over HttpURLConnection and rebuilds the reply as an Apache HttpResponse.
 * startRequest sets timeouts, disables caching, and applies the user agent and header parameters.
 * A body parser from RequestBodyFactory then writes the request for the chosen method. Finally the
 * status, headers and body stream are copied into a BasicHttpResponse whose entity reads straight
 * from the open connection.
 */
package com.app.baseframework.net.imp;

import com.app.baseframework.net.NetRequest;
import com.app.baseframework.net.RequestMethod;
import com.app.baseframework.net.bean.NameValuePair;
import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.net.define.INetRequestBodyParser;
import com.app.baseframework.net.define.INetRequestStack;
import com.app.baseframework.net.imp.params.RequestBodyFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * HttpURLConnection实现的请求堆栈，结果包装成HttpResponse
 */
public class UrlNetStack implements INetRequestStack {
	private NetRequest mRequest;
	private String mUserAgent;

	public UrlNetStack(NetRequest request, String userAgent) {
		this.mRequest = request;
		this.mUserAgent = userAgent;
	}

	@Override
	public HttpResponse startRequest() throws NetException, Exception {
		HttpURLConnection httpConn = (HttpURLConnection) new URL(mRequest.getFullUrl()).openConnection();
		// A request timeout of 0 means unset and falls back to DEFAULT_TIMEOUT. The same value is
		// used for both connect and read.
		int timeout = mRequest.getTimeout() == 0 ? DEFAULT_TIMEOUT : mRequest.getTimeout();
		httpConn.setConnectTimeout(timeout);
		httpConn.setReadTimeout(timeout);
		httpConn.setUseCaches(false);
		httpConn.setRequestProperty("User-Agent", mUserAgent);
		if (mRequest.getHeaderParams() != null) {
			for (NameValuePair param : mRequest.getHeaderParams()) {
				// Header values go through toString, so every header pair needs a non-null value.
				httpConn.setRequestProperty(param.getKey(), param.getValue().toString());
			}
		}

		INetRequestBodyParser bodyParser = RequestBodyFactory.obtain(mRequest, httpConn);
		RequestMethod method = mRequest.getRequestMethod();
		if (method == RequestMethod.Post) {
			bodyParser.doPost(mRequest, httpConn);
		} else if (method == RequestMethod.Put) {
			bodyParser.doPut(mRequest, httpConn);
		} else if (method == RequestMethod.Delete) {
			bodyParser.doDelete(mRequest, httpConn);
		} else {
			// Any method other than Post, Put or Delete, including null, is sent through doGet.
			bodyParser.doGet(mRequest, httpConn);
		}

		int code = httpConn.getResponseCode();
		BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(HttpVersion.HTTP_1_1, code, httpConn.getResponseMessage()));
		for (Map.Entry<String, List<String>> header : httpConn.getHeaderFields().entrySet()) {
			// HttpURLConnection lists the status line under a null key; skipping it keeps only
			// real headers. Each repeated value is added as its own header.
			if (header.getKey() != null) {
				for (String value : header.getValue()) {
					response.addHeader(header.getKey(), value);
				}
			}
		}
		BasicHttpEntity entity = new BasicHttpEntity();
		// From status 400 upward getInputStream throws, so the error stream is used to keep the
		// server's error body readable. The error stream can be null when there is no body.
		InputStream content = code >= 400 ? httpConn.getErrorStream() : httpConn.getInputStream();
		entity.setContent(content);
		// HttpURLConnection reports -1 when the server sends no length.
		entity.setContentLength(httpConn.getContentLength());
		entity.setContentType(httpConn.getContentType());
		entity.setContentEncoding(httpConn.getContentEncoding());
		response.setEntity(entity);
		return response;
	}
}
