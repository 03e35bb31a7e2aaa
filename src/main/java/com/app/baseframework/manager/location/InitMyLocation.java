package com.app.baseframework.manager.location;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;

/**
 * 设置定位参数
 */
public class InitMyLocation {

	/**
	 * @param timeSpan   联网定位周期（毫秒），小于 1000 时只定位一次
	 * @param mode       定位模式
	 * @param coordinate 坐标系 gcj02 / bd09 / bd09ll
	 */
	public void initLocation(int timeSpan, LocationMode mode, String coordinate, LocationClient client) {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(mode);
		option.setCoorType(coordinate);
		option.setScanSpan(timeSpan);
		// Address lookup is always requested, whatever mode is passed.
		option.setIsNeedAddress(true);
		// The options apply to the given client; this method does not start it.
		client.setLocOption(option);
	}
}
