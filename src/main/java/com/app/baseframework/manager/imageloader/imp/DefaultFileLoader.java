/*
 * Sends a GET with a 15 s connect timeout and a 30 s read timeout, and returns the live response
 * stream only for status 200. Any other status disconnects and returns null, and any exception is
 * printed and also gives null.
 */
package com.app.baseframework.manager.imageloader.imp;

import com.app.baseframework.manager.imageloader.define.IFileLoader;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP GET 下载文件流，失败时返回 null
 */
public class DefaultFileLoader implements IFileLoader {
	@Override
	public InputStream getResult(String fileurl) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(fileurl).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod("GET");
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				return conn.getInputStream();
			}
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
