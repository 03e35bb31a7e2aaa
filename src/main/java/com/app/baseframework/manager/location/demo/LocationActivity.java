/*
 * Demo screen that starts network-mode location when created and again when its button is clicked,
 * shows the city of the first fix in a text view, and stops locating once a fix arrives or the
 * activity stops. The activity itself is the listener passed to MyLocation.
 */
package com.app.baseframework.manager.location.demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.baseframework.manager.location.MyLocation;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 百度地图,定位用例
 *
 */
public class LocationActivity extends Activity implements View.OnClickListener,
		 BDLocationListener {
	// 读取GPS的class
    private MyLocation mMyLocation;
    private Button btn_location;
    private TextView tv_showlocation;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(null);
		initViews();
		/**
		 * 初始化定位服务类MyLocation
		 */
		mMyLocation = new MyLocation(this, this);
		// The mode has to be set before locate, because locate applies it only on its first call.
		mMyLocation.setLocationMode(MyLocation.LOCATION_NETWORK);
		mMyLocation.locate();

	}

	@SuppressWarnings("deprecation")
	private void initViews() {
		tv_showlocation = (TextView) findViewById(0);
		btn_location = (Button) findViewById(0);
		btn_location.setOnClickListener(this);

	}

	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// Case 0 matches the id used to look up the button in initViews.
		case 0:
			mMyLocation.locate();
			break;

		default:
			break;
		}
	}
	@Override
	protected void onStop() {
		 mMyLocation.stopLocation();
		super.onStop();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		StringBuffer sb = new StringBuffer(256);
		// A fix without a city appends nothing, so the text view keeps its old text.
		if (location.getCity() != null) {
			sb.append(location.getCity());
		}
		if (tv_showlocation != null && sb.length() > 0) {
			tv_showlocation.setText(sb.toString());
		}
		// Stopping after the first fix gives one reading per locate call; a click calls locate
		// again and restarts the loop.
		mMyLocation.stopLocation();
	}
}
