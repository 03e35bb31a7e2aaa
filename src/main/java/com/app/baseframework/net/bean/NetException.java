/*
 * Checked exception for failed requests that carries a message and a code string. Both getMsgInfo
 * and toString return only the message.
 */
package com.app.baseframework.net.bean;

/**
 * 网络请求异常，带有服务端或框架的错误码
 */
public class NetException extends Exception {
	private static final long serialVersionUID = 1L;
	private String code;

	public NetException(String message, String code) {
		super(message);
		this.code = code;
	}

	public String getMsgInfo() {
		return getMessage();
	}

	@Override
	public String toString() {
		return getMessage();
	}
}
