// Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption (SDK not available here).
package com.baidu.location;

/** 定位参数 */
public class LocationClientOption {
    /** Hight_Accuracy: GPS 与网络；Battery_Saving: 网络；Device_Sensors: GPS */
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    LocationMode mode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    int scanSpan;
    boolean needAddress;

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    /** 记录坐标系名称；本替身报告设备原始坐标 */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** 定位周期（毫秒），小于 1000 时只定位一次 */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** 是否需要城市（用 Geocoder 取得） */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
