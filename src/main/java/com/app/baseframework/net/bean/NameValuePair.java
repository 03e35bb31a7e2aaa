/*
 * Key and value pair for request parameters; the value may be any object. filename is set only by
 * the three-argument constructor and is null otherwise.
 */
package com.app.baseframework.net.bean;

/**
 * 请求参数键值对，文件参数带文件名
 */
public class NameValuePair {
	private String key;
	private Object value;
	private String filename;

	public NameValuePair(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public NameValuePair(String key, Object value, String filename) {
		this(key, value);
		this.filename = filename;
	}

	public String getKey() {
		return key;
	}

	public Object getValue() {
		return value;
	}

	public String getFilename() {
		return filename;
	}
}
