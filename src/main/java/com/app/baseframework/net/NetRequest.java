package com.app.baseframework.net;

import android.content.Context;
import android.net.Uri;

import com.app.baseframework.net.bean.DefaultParser;
import com.app.baseframework.net.bean.NameValuePair;
import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.net.crypt.AESCrypt;
import com.app.baseframework.net.define.IFileNetResultListener;
import com.app.baseframework.net.define.INetResultListener;
import com.app.baseframework.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 网络请求对象
 */
public class NetRequest {
	public static final String NET_URL_SPLIT = "/";
	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	
	/**
	 * 基础地址
	 */
	private String baseUrl;
	
	/**
	 * 方法地址
	 */
	private String methodUrl;
	/**
	 * 请求方式（GET/POST...）
	 */
	private RequestMethod requestMethod;
	/**
	 * 是否HTTPS安全请求连接
	 */
	private boolean isHttps;
	/**
	 * 是否Rest风格请求
	 */
	private boolean isRestFull;
	/**
	 * 是否长连接
	 */
	private boolean isLongConnection;
	/**
	 * 超时的时间
	 */
	private int timeout;
	/**
	 * 请求Content-Type
	 */
	private ContentType contentType;
	/**
	 * 请求header参数
	 */
	private List<NameValuePair> headerParams;
	/**
	 * 请求url中的参数
	 */
	private List<NameValuePair> queryParams;
	/**
	 * post提交请求发送内容
	 */
	private Object body = null;
	/**
	 * 文件参数
	 */
	private List<NameValuePair> fileParams;
	/**
	 * 返回类对象
	 */
	private Class clazz;
	/**
	 * 请求TAG
	 */
	private String tag;
	/**
	 * 监听结果
	 */
	private INetResultListener resultListener;
	
	/**
	 * 是否加密body
	 */
	private boolean isEncryptBody;
	
	/**
	 * AES密钥大小
	 */
	private int encryptSize;
	
	/**
	 * AES密钥Key
	 */
	private String encryptKey;

	/**
	 * 返回请求
	 * 
	 * @return
	 */
	public static NetRequest obtain() {
		return new NetRequest();
	}
	
	public NetRequest(){
		setHttps(false);
		setRestFull(false);
		setLongConnection(false);
		methodUrl = "";
		isEncryptBody = false;
		requestMethod = RequestMethod.Get;
		// DefaultParser makes NetResponse parse the body through IHttpBaseParser.iParser();
		// setting null returns the raw body string instead.
		setClazz(DefaultParser.class);
		// 0 is passed to NetConnection as is; its meaning there is not decided in this class.
		setTimeout(0);
		contentType = ContentType.Json;
	}

	/**
	 * 设置请求方式
	 * 
	 * @param requestMethod
	 *            请求方式
	 */
	public void setRequestMethod(RequestMethod requestMethod) {
		this.requestMethod = requestMethod;
	}

	/**
	 * 添加所有url中参数
	 * 
	 * @param queryParams
	 *            url中参数
	 */
	public void setQueryParams(List<NameValuePair> queryParams) {
		if (queryParams == null) {
			throw new UnsupportedOperationException("查询参数列表不能为NULL");
		}

		// The first call keeps a copy of the caller's list, so later adds leave the caller's list
		// alone. Keys in this first list are not checked for blanks.
		if (this.queryParams == null) {
			this.queryParams = new ArrayList<NameValuePair>(queryParams);
		} else {
			// On later calls keys are compared ignoring case and the existing value wins: merging
			// "ID=2" into a list holding "id=1" keeps only "id=1". Duplicates from addQueryParam
			// stay in the list.
			for (NameValuePair paramNew : queryParams) {
				if(StringUtil.isBlank(paramNew.getKey())){
					throw new UnsupportedOperationException("查询参数Key值不能为空");
				}
				// 只添加Key尚不存在的参数
				boolean exists = false;
				for (NameValuePair param : this.queryParams) {
					if (paramNew.getKey().equalsIgnoreCase(param.getKey())) {
						exists = true;
						break;
					}
				}
				if (!exists) {
					this.queryParams.add(paramNew);
				}
			}
		}

	}
	
	/**
	 * 添加所有HEADER参数
	 * 
	 * @param headParams
	 *            HEADER参数
	 */
	public void setHeaderParams(List<NameValuePair> headParams) {
		if (headParams == null) {
			throw new UnsupportedOperationException("查询参数列表不能为NULL");
		}

		if (this.headerParams == null) {
			this.headerParams = new ArrayList<NameValuePair>(headParams);
		} else {
			for (NameValuePair paramNew : headParams) {
				if(StringUtil.isBlank(paramNew.getKey())){
					throw new UnsupportedOperationException("查询参数Key值不能为空");
				}
				// 只添加Key尚不存在的参数
				boolean exists = false;
				for (NameValuePair param : this.headerParams) {
					if (paramNew.getKey().equalsIgnoreCase(param.getKey())) {
						exists = true;
						break;
					}
				}
				if (!exists) {
					this.headerParams.add(paramNew);
				}
			}
		}
	}

	/**
	 * 添加所有文件参数
	 * 
	 * @param fileParams
	 *            文件参数
	 */
	public void setFileParams(List<NameValuePair> fileParams) {
		if (fileParams == null) {
			throw new UnsupportedOperationException("流文件参数列表不能为NULL");
		}

		if (this.fileParams == null) {
			this.fileParams = new ArrayList<NameValuePair>(fileParams);
		} else {
			for (NameValuePair paramNew : fileParams) {
				if(StringUtil.isBlank(paramNew.getKey())){
					throw new UnsupportedOperationException("查询参数Key值不能为空");
				}
				// 只添加Key尚不存在的参数
				boolean exists = false;
				for (NameValuePair param : this.fileParams) {
					if (paramNew.getKey().equalsIgnoreCase(param.getKey())) {
						exists = true;
						break;
					}
				}
				if (!exists) {
					this.fileParams.add(paramNew);
				}
			}
		}
	}
	/**
	 * 设置应该的请求地址
	 * 
	 * @param baseUrl
	 *            基础路径
	 */
	public void setBaseUrl(String baseUrl) {
		if (StringUtil.isBlank(baseUrl)) {
			throw new UnsupportedOperationException("基础地址不能为空");
		}

		this.baseUrl = baseUrl;
	}

	/**
	 * 设置请求地址，需以"/"分隔，例如：~/user/login
	 * 
	 * @param methodUrl
	 *            请求地址
	 */
	public void setMethodUrl(String methodUrl) {
		this.methodUrl = methodUrl;
	}

	/**
	 * 设置获取结果回调函数
	 * 
	 * @param resultListener
	 */
	public void setINetResultListener(INetResultListener resultListener) {
		this.resultListener = resultListener;
	}
	/**
	 * 添加Header参数
	 * 
	 * @param key
	 *            参数名称Key
	 * @param value
	 *            参数对应值
	 */
	public void addHeaderParam(String key, Object value){
		if(StringUtil.isBlank(key)){
			throw new UnsupportedOperationException("参数Key值不能为空");
		}

		if(headerParams == null){
			headerParams = new ArrayList<NameValuePair>();
		}
		// No duplicate check, unlike setHeaderParams, so adding the same key twice sends it twice.
		headerParams.add(new NameValuePair(key, value));
	}
	/**
	 * 添加Header参数
	 * 
	 * @param key
	 *            参数名称Key
	 * @param value
	 *            参数对应值
	 * @param needEncrypt
	 *            是否需要加密
	 */
	public void addHeaderParam(String key, Object value, boolean needEncrypt) {
		// If encryption fails, nothing is added and the call throws, so the plain value is never
		// sent. encryptKey must be set through setEncrypt before this call, because the key is read
		// at call time.
		if (needEncrypt && value instanceof String) {
			try {
				value = AESCrypt.getInstance().encrypt(encryptKey, (String)value);
			} catch (Exception e) {
				throw new UnsupportedOperationException("参数加密失败", e);
			} 
		}
		addHeaderParam(key, value);
	}
	
	/**
	 * 添加url参数
	 * 
	 * @param key
	 *            参数名称Key
	 * @param value
	 *            参数对应值
	 */
	public void addQueryParam(String key, Object value) {
		if (StringUtil.isBlank(key)) {
			throw new UnsupportedOperationException("参数Key值不能为空");
		}
		
		if(queryParams == null){
			queryParams = new ArrayList<NameValuePair>();
		}
		queryParams.add(new NameValuePair(key, value));
	}
	
	/**
	 * 添加url参数
	 * 
	 * @param key
	 *            参数名称Key
	 * @param value
	 *            参数对应值
	 * @param needEncrypt
	 *            是否需要加密
	 */
	public void addQueryParam(String key, Object value, boolean needEncrypt) {
		// Same as the header variant: on failure nothing is added and the call throws.
		if (needEncrypt && value instanceof String) {
			try {
				value = AESCrypt.getInstance().encrypt(encryptKey, (String)value);
			} catch (Exception e) {
				throw new UnsupportedOperationException("参数加密失败", e);
			} 
		}
		addQueryParam(key, value);
	}
	
	/**
	 * 添加File/Post参数
	 * 
	 * @param key
	 *            参数名称Key
	 * @param value
	 *            参数对应值
	 */
	public void addFileParam(String key, Object value){
		// Files added without a name get the file name "default".
		addFileParam(key, value, "default");
	}
	
	public void addFileParam(String key, Object value, String fileName){
		if(StringUtil.isBlank(key)){
			throw new UnsupportedOperationException("参数Key值不能为空");
		}
		
		if(fileParams == null){
			fileParams = new ArrayList<NameValuePair>();
		}
		
		fileParams.add(new NameValuePair(key, value, fileName));
	}

	/**
	 * 设置请求的ContentType
	 * @param contentType
	 */
	public void setContentType(ContentType contentType) {
		this.contentType = contentType;
	}
	
	/**
	 * 获取请求方式
	 * 
	 * @return RequestMethod
	 */
	public RequestMethod getRequestMethod() {
		return requestMethod;
	}

	/**
	 * 获取url中参数
	 * 
	 * @return List<NameValuePair>
	 */
	public List<NameValuePair> getQueryParams() {
		return queryParams;
	}
	
	/**
	 * 获取文件Post参数
	 * 
	 * @return List<NameValuePair>
	 */
	public List<NameValuePair> getFileParams() {
		return fileParams;
	}
	
	/**
	 * 获取Header中参数
	 * 
	 * @return List<NameValuePair>
	 */
	public List<NameValuePair> getHeaderParams(){
		return headerParams;
	}

	/**
	 * 获取基础路径
	 * 
	 * @return
	 */
	public String getBaseUrl() {
		return baseUrl;
	}

	/**
	 * 获取方法请路径
	 * 
	 * @return
	 */
	public String getMethodUrl() {
		return methodUrl;
	}

	/**
	 * 是否HTTPS加密
	 */
	public boolean isHttps() {
		return isHttps;
	}

	/**
	 * 设置是否是Https加密请求
	 */
	public void setHttps(boolean isHttps) {
		this.isHttps = isHttps;
	}

	/**
	 * 获取TAG信息
	 * 
	 * @return
	 */
	public String getTag() {
		return tag;
	}

	/**
	 * 设置TAG信息
	 * 
	 * @param tag
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * 根据GET参数获取请求全路径
	 * 
	 * @return
	 */
	public String getFullMethodUrl(String baseUrl) {
		StringBuilder subUrl = new StringBuilder(baseUrl);
		String returnUrl;
		// 只有get方式的请求才把参数拼接到Url中
		if ((queryParams != null) && (this.requestMethod.equals(RequestMethod.Get))) {
			// 如果rest风格，用{}中间参数替换
			if (this.isRestFull) {
				returnUrl = subUrl.toString();
				for (NameValuePair param : queryParams) {
					if(param.getValue() != null){
						returnUrl = returnUrl.replace("{" + param.getKey() + "}", param.getValue().toString());
					}
				}
				return returnUrl;
			} else {
				StringBuilder queryUrl = new StringBuilder();
				for (NameValuePair param : queryParams) {
					// Null values are skipped entirely rather than sent as "key=", so a parameter
					// with a null value disappears from the URL.
					if(param.getValue() == null){
						continue;
					}
					
					queryUrl.append(param.getKey());
					queryUrl.append("=");
					queryUrl.append(Uri.encode(castToString(param.getValue())));
					queryUrl.append("&");
				}
				// With every value null, nothing is appended, not even "?". The trailing '&' left
				// by the loop is trimmed, so a=1&b=2& becomes a=1&b=2.
				if (queryUrl.length() > 0) {
					if (queryUrl.charAt(queryUrl.length() - 1) == '&') {
						queryUrl.deleteCharAt(queryUrl.length() - 1);
					}
					
					subUrl.append("?");
					subUrl.append(queryUrl);
				}
			}
		}

		returnUrl = subUrl.toString();
		return returnUrl;
	}

	/**
	 * 获取请求的完整路径
	 * 
	 * @return
	 */
	public String getFullUrl() {
		StringBuilder sbUrl = new StringBuilder("");
		// A blank baseUrl yields an empty string, and methodUrl is ignored even if set.
		if ((this != null) && (!StringUtil.isBlank(getBaseUrl()))) {

			sbUrl.append(getBaseUrl());
			if (!StringUtil.isBlank(getMethodUrl())) {
				if (sbUrl.toString().endsWith(NET_URL_SPLIT)) {
					sbUrl.setLength(sbUrl.length() - 1);
				}
				
				if (getMethodUrl().startsWith(NET_URL_SPLIT)) {
					sbUrl.append(getMethodUrl());
				} else {
					sbUrl.append(NET_URL_SPLIT);
					sbUrl.append(getMethodUrl());
				}
			}
		}

		// Query values are percent-encoded in getFullMethodUrl; here only spaces and double quotes
		// left in the rest of the url are escaped.
		return getFullMethodUrl(sbUrl.toString()).replace(" ", "%20").replace("\"", "%26quot%3b");
	}

	/**
	 * 按照约定将参数值转化成格式化字符串
	 * 
	 * @param value
	 *            参数值
	 * @return
	 */
	private String castToString(Object value) {
		String s;
		if (value == null) {
			s = "";
		} else if (value instanceof Date) {
			SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.CHINA);
			s = sdf.format(value);
		} else {
			s = value.toString();
		}

		return s;
	}

	/**
	 * 执行请求（异步）
	 */
	public void doRequestAsyn() {
		NetConnection.obtain().execute(this, this.resultListener);
	}
	
	/**
	 * 执行请求（异步）
	 * 
	 * @param context
	 *            调用的上下文
	 */
	public void doRequestAsyn(Context context) {	
		NetConnection.obtain().execute(this, resultListener);
	}

	/**
	 * 执行请求（同步）
	 * 
	 * @return NetResponse
	 * @throws Exception 
	 * @throws NetException 
	 */
	public NetResponse doRequestSync() throws NetException, Exception {
		return NetConnection.obtain().execute(this);
	}
	
	/**
	 * 下载文件线程
	 * @param fileUrl 文件地址
	 * @param iFileNetResultListener 监听回调
	 */
	public void doFileRequestAsyn(String fileUrl, IFileNetResultListener iFileNetResultListener) {
		// Overwrites this request's baseUrl and method, so reusing the object afterwards targets
		// the file URL with Get.
		this.baseUrl = fileUrl;
		this.requestMethod = RequestMethod.Get;
		NetConnection.obtain().execute(this, iFileNetResultListener);
	}
	
	/**
	 * 获取返回结果类型
	 * 
	 * @return
	 */
	public Class getClazz() {
		return clazz;
	}

	/**
	 * 设置返回结果类型
	 * 
	 * @param clazz
	 *            返回类型
	 */
	public void setClazz(Class clazz) {
		this.clazz = clazz;
	}
	
	public boolean isRestFull() {
		return isRestFull;
	}

	public void setRestFull(boolean isRestFull) {
		this.isRestFull = isRestFull;
	}
	
	/**
	 * 获取Aes密钥大小
	 * 
	 * @return
	 */
	public int getEncryptSize() {
		return encryptSize;
	}
	
	/**
	 * 获取Aes密钥
	 * 
	 * @return
	 */
	public String getEncryptKey() {
		return encryptKey;
	}
	
	/**
	 * 设置AES密钥
	 * 
	 * @param encryptSize
	 *            加密Key的大小
	 * @param encryptKey
	 *            加密Key
	 */
	public void setEncrypt(int encryptSize, String encryptKey) {
		this.encryptSize = encryptSize;
		this.encryptKey = encryptKey;
	}
	
	/**
	 * 设置AES密钥
	 * 
	 * @param encryptKey
	 *            加密Key
	 */
	public void setEncrypt(String encryptKey) {
		// Defaults the key size to 128.
		setEncrypt(128, encryptKey);
	}

	public boolean isEncryptBody() {
		return isEncryptBody;
	}

	public void setEncryptBody(boolean isBodyEncrypt) {
		this.isEncryptBody = isBodyEncrypt;
	}

	public Object getBody() {
		return body;
	}

	public void setBody(Object body) {
		this.body = body;
	}

	public boolean isLongConnection() {
		return isLongConnection;
	}

	public void setLongConnection(boolean isLongConnection) {
		this.isLongConnection = isLongConnection;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public ContentType getContentType() {
		return contentType;
	}
}
