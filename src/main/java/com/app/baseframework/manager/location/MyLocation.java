/*
 * Wraps a Baidu LocationClient that reports fixes to the listener given at construction. locate
 * applies the mode, coordinate type and scan span through InitMyLocation on its first call only,
 * then restarts the client and schedules a Handler loop that restarts it again every 5 seconds
 * until stopLocation stops the client and ends the loop. Those three settings are static, so
 * setLocationMode on one instance changes them for all, and a change reaches an instance only if
 * it has not yet called locate.
 */
package com.app.baseframework.manager.location;

import android.content.Context;
import android.os.Handler;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption.LocationMode;

/**
 * 此类包括mLocation定位和监听功能
 * 
 */
public class MyLocation {
	private InitMyLocation mAchieveMyLocation;
	private LocationClient mLocationClient;
	/**
	 * 高精度模式
	 */
	public static final int LOCATION_HIGHT_ACCURACY = 1;
	/**
	 * 网络定位模式
	 */
	public static final int LOCATION_NETWORK = 2;
	/**
	 * GPS定位模式
	 */
	public static final int LOCATION_GPS = 3;
	/**
	 * 位置领域模式
	 */
	public static LocationMode mLocationMode = LocationMode.Battery_Saving;
	/**
	 * 定位经纬度的类型，表示国测局经纬度坐标系 ： gcj02	表示百度墨卡托坐标系 ： bd09 ；表示百度经纬度坐标系 ： bd09ll
	 */
	public static String coordinate = "gcj02";
	/**
	 * 
	 * 联网定位周期
	 */
	public static int timeSpan = 0;
	private Handler mHandler;
	private boolean inited = false;

	int count = 0;
	/**
	 * Re-posts itself after each restart while mHandler is set; stopLocation nulls mHandler, which
	 * is what keeps the loop from continuing.
	 */
	private Runnable mRunable = new Runnable() {
		@Override
		public void run() {
			startLocation();
			if (mHandler != null) {
				mHandler.postDelayed(mRunable, 5000);
			}
		}
	};

	/**
	 * 初始化
	 */
	public MyLocation(Context mContext, BDLocationListener mBDLocationListener) {
		// The Handler binds to the looper of the constructing thread, so that thread needs one,
		// and the loop's restarts run there.
		mHandler = new Handler();
		mLocationClient = new LocationClient(mContext.getApplicationContext());
		mLocationClient.registerLocationListener(mBDLocationListener);
		mAchieveMyLocation = new InitMyLocation();

	}

	/**
	 * @Description: 定位
	 */
	public void locate() {
		if (mLocationClient != null) {
			if (!inited) {
				mAchieveMyLocation.initLocation(timeSpan, mLocationMode,
						coordinate, mLocationClient);
				inited = true;
			}
			startLocation();
			// stopLocation clears the handler, so a locate after a stop needs a new one to start
			// the loop again.
			if (mHandler == null) {
				mHandler = new Handler();
			}
			// A pending restart is removed first, so repeated calls keep a single restart loop.
			mHandler.removeCallbacks(mRunable);
			mHandler.postDelayed(mRunable, 5000);
		}
	}

	/**
	 * @Description: 开始定位
	 */
	private void startLocation() {
		// Stopping before starting forces a fresh request even when the client is already running.
		mLocationClient.stop();
		mLocationClient.start();
	}

	/**
	 * @Description: 停止定位
	 */
	public void stopLocation() {
		mLocationClient.stop();
		if (mHandler != null) {
			mHandler.removeCallbacks(mRunable);
			mHandler = null;
		}
	}

	/**
	 * @Description: 设置定位模式
	 */
	public void setLocationMode(int locationMode) {
		// Values other than the three constants leave the current mode unchanged.
		switch (locationMode) {
		case LOCATION_HIGHT_ACCURACY:
			mLocationMode = LocationMode.Hight_Accuracy;
			break;
		case LOCATION_NETWORK:
			mLocationMode = LocationMode.Battery_Saving;
			break;
		case LOCATION_GPS:
			mLocationMode = LocationMode.Device_Sensors;
			break;
		}
	}
}
