package com.app.baseframework.net.define;

import org.apache.http.HttpResponse;

/**
 * HTTP接口回调函数
 */
public interface IFileNetResultListener {
	/**
	 * Callbacks for a file download, each keyed by the request URL. A failed download finishes
	 * with a null filePath.
	 */
	public void iFileDownloadStart(String url);
	
	public boolean iFileDownloadGetResult(String url, HttpResponse result);
	
	public void iFileDownloadFinish(String url, String filePath);
	
	public void iFileDownloadLoading(String url, String totalCount, String currentCount);
}
