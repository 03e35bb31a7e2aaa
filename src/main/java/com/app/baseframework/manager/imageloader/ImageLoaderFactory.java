/*
 * Maps an integer type to a new IFileLoader: Default gives DefaultFileLoader, AliOss gives
 * AliOssFileLoader, and any other value gives null. The no-argument create uses Default.
 */
package com.app.baseframework.manager.imageloader;

import com.app.baseframework.manager.imageloader.define.IFileLoader;
import com.app.baseframework.manager.imageloader.imp.AliOssFileLoader;
import com.app.baseframework.manager.imageloader.imp.DefaultFileLoader;

public class ImageLoaderFactory {

	public static final int Default = 8193;
	public static final int AliOss = 8194;

	public static IFileLoader create(final int imageloadertype) {
		IFileLoader imageLoader = null;
		if (imageloadertype == Default) {
			imageLoader = new DefaultFileLoader();
		} else if (imageloadertype == AliOss) {
			imageLoader = new AliOssFileLoader();
		}
		return imageLoader;
	}

	public static IFileLoader create() {
		return create(Default);
	}
}
