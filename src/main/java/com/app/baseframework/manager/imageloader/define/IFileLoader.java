/*
 * Contract for turning a file address into a readable input stream.
 */
package com.app.baseframework.manager.imageloader.define;

import java.io.InputStream;

public interface IFileLoader {
	 InputStream getResult(String fileurl);
}
