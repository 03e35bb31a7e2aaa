/*
 * Lets an upload entity take a RequestCallBackHandler for progress reports.
 */
package com.app.baseframework.net.plug;

public interface UploadEntity {

	public void setCallBackHandler(RequestCallBackHandler handler);

}
