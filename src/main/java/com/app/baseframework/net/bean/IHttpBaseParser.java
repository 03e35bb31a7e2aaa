/*
 * Declares one method, iParser, which returns a parsed payload as Object or throws NetException.
 */
package com.app.baseframework.net.bean;

/**
  * 自定义解析Interface
  */
public interface IHttpBaseParser {
	public Object iParser() throws NetException;
}
