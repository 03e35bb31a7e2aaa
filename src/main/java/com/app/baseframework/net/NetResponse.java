/*
 * Turns an HttpResponse into a status code, a success flag and a result object. Only a 200 body is
 * read, as UTF-8 text, and then kept raw or parsed with Gson. A 204 succeeds with no result, and
 * 400, 401, 404 and 500 throw NetException.
 */
package com.app.baseframework.net;

import com.app.baseframework.net.bean.DefaultParser;
import com.app.baseframework.net.bean.IHttpBaseParser;
import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.util.JsonUtil;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * 网络请求返回结果
 */
public class NetResponse<T> {

	public static final String DEFAULT_CODED_FORMAT = "utf-8";

	/**
	 * 返回的状态代码
	 */
	public int statusCode;
	/**
	 * 返回的结构是否正确 true 表示正确
	 */
	public boolean status;
	/**
	 * 返回的数据
	 */
	private Object result;

	/**
	 * 创建返回结构
	 * 
	 * @param response
	 * @param cls
	 * @return NetResponse
	 * @throws NetException
	 */
	public static NetResponse build(HttpResponse response, Class cls) throws NetException {
		NetResponse respone = new NetResponse();

		if (response == null) {
			// statusCode is still 0 here, so the exception carries the code "0".
			throw new NetException("Timeout or Failed to connect to server,please check and re-try", "" + respone.statusCode);
		}
		respone.statusCode = response.getStatusLine().getStatusCode();
		respone.status = false;
		try {
			if(respone.statusCode == 200){
				respone.status = true;
				String st = EntityUtils.toString(response.getEntity(),DEFAULT_CODED_FORMAT);
				// A null class keeps the raw body text as the result.
				if(cls == null){
					respone.result = st;
				}else{
					// For DefaultParser the parsed object is not kept; its iParser() output
					// becomes the result.
					if(cls == DefaultParser.class){
						IHttpBaseParser parser = JsonUtil.getClazzByGson(st, DefaultParser.class);
						respone.result = parser.iParser();
					}else{
						respone.result = JsonUtil.getClazzByGson(st, cls);
					}
				}
			}else if(respone.statusCode == 204){
				respone.status = true;
			}else if(respone.statusCode == 400){
				// 400参数错误
				throw new NetException("Request Error", "" + respone.statusCode);
			}else if(respone.statusCode == 401){
				//401未授权
				throw new NetException("Unauthorized", "" + respone.statusCode);
			}else if(respone.statusCode == 404){
				// 404未找到资源
				throw new NetException("Server Not Found", "" + respone.statusCode);
			}else if(respone.statusCode == 500){
				// 500服务器内部错误
				throw new NetException("Internal Server Error", "" + respone.statusCode);
			}
		}  catch(NetException e) {
			throw e;
		} catch (Exception e) {
			// Read or parse failures are wrapped under the code A9003, while the catch above
			// rethrows NetException unchanged so status errors keep their HTTP code.
			throw new NetException(e.getMessage(), "A9003");
		}		
		// Any other status, such as 302 or 503, reaches here with status false and a null result,
		// without throwing.
		return respone;
	}

	/**
	 * 获取返回的类对象
	 * 
	 * @return
	 */
	public Object getResult() {
		return result;
	}

	/**
	 * 设置返回值
	 * 
	 * @param result
	 */
	public void setResult(Object result) {
		this.result = result;
	}
}
