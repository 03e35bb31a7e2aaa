/*
 * Holds a decoded server envelope; iParser returns data when success is true and otherwise throws
 * NetException carrying message and messageCode.
 */
package com.app.baseframework.net.bean;

import com.google.gson.JsonObject;

import java.io.Serializable;

public final class DefaultParser implements Serializable, IHttpBaseParser {
	private static final long serialVersionUID = 1L;
	public boolean success;
	public String message;
	public String messageCode;
	public JsonObject data;
	@Override
	public JsonObject iParser() throws NetException {
		if (!success) {
			throw new NetException(message, messageCode);
		}
		return data;
	}
}
