package com.app.baseframework.net.plug;

/**
 * Receives progress as a total length and the length sent so far.
 */
public interface RequestCallBackHandler {

	/**
	 * @param total
	 *            总长度
	 * @param current
	 *            当前长度
	 * @param forceUpdateUI
	 *            true 强制更新UI
	 */
	public boolean updateProgress(long total, long current,
			boolean forceUpdateUI);

}
