// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation: one position from the device.
package com.baidu.location;

/** 一次定位结果：经纬度（设备坐标）与城市 */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String city;

    public BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** 城市，取不到时为 null */
    public String getCity() {
        return city;
    }
}
