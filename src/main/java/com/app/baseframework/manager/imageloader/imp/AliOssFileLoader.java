/*
 * Fetches the file through an OssManager bound to the application object and returns the stream
 * its downloadFile gives. A new manager is built on every call.
 */
package com.app.baseframework.manager.imageloader.imp;

import com.app.baseframework.aliyun.oss.OssManager;
import com.app.baseframework.base.BaseApplication;
import com.app.baseframework.manager.imageloader.define.IFileLoader;

import java.io.InputStream;

public class AliOssFileLoader implements IFileLoader {
	@Override
	public InputStream getResult(String fileurl) {
		OssManager mgr = new OssManager(BaseApplication.app);
		return mgr.downloadFile(fileurl);
	}
}
