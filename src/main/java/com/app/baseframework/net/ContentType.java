package com.app.baseframework.net;

/** 
 *  请求类型
 */
public enum ContentType {
	
	
	/** 带附件的表单 **/
	Multipart,
	/**JSON**/
	Json
}
