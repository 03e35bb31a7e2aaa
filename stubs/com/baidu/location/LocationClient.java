// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient: reads Android's own
// LocationManager (last known and new fixes of the providers that the mode names), city from Geocoder.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** 定位客户端：start 后把设备位置交给监听器，直到 stop */
public class LocationClient {
    private final Context context;
    private final LocationManager lm;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    private final LocationListener deviceListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            report(location);
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context;
        this.lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started || lm == null) return;
        started = true;
        Location last = null;
        for (String p : providers()) {
            try {
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
                lm.requestLocationUpdates(p, Math.max(option.scanSpan, 1000), 0, deviceListener, Looper.getMainLooper());
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (last != null) report(last);
    }

    public void stop() {
        started = false;
        if (lm != null) lm.removeUpdates(deviceListener);
    }

    private String[] providers() {
        switch (option.mode) {
            case Battery_Saving:
                return new String[]{LocationManager.NETWORK_PROVIDER};
            case Device_Sensors:
                return new String[]{LocationManager.GPS_PROVIDER};
            default:
                return new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        }
    }

    // 城市在后台线程取（Geocoder 可能联网），结果回到主线程
    private void report(final Location location) {
        new Thread(new Runnable() {
            public void run() {
                String city = null;
                if (option.needAddress && Geocoder.isPresent()) {
                    try {
                        List<Address> list = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (list != null && !list.isEmpty()) city = list.get(0).getLocality();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                final BDLocation bd = new BDLocation(location.getLatitude(), location.getLongitude(), city);
                handler.post(new Runnable() {
                    public void run() {
                        if (!started) return;
                        for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                            l.onReceiveLocation(bd);
                        }
                        if (option.scanSpan < 1000) stop();
                    }
                });
            }
        }).start();
    }
}
