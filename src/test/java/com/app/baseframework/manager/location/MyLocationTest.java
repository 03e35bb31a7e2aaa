/*
 * Feeds one device location through the shadow LocationManager and checks that MyLocation reports
 * it to its listener as a BDLocation with the same coordinates. It then checks that stopLocation
 * leaves no location update listener registered.
 */
package com.app.baseframework.manager.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.location.BDLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class MyLocationTest {

    /** locate 把设备上的位置报给监听器，stopLocation 后不再定位 */
    @Test
    public void locateReportsDevicePositionUntilStopped() {
        Context app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        List<BDLocation> got = new ArrayList<>();
        MyLocation myLocation = new MyLocation(app, got::add);
        myLocation.locate();
        Location device = new Location(LocationManager.NETWORK_PROVIDER);
        device.setLatitude(30.25);
        device.setLongitude(120.17);
        shadowOf(lm).simulateLocation(device);
        Wait.until(() -> !got.isEmpty());
        // Compared within 1e-9 because the coordinates are doubles.
        assertEquals(30.25, got.get(0).getLatitude(), 1e-9);
        assertEquals(120.17, got.get(0).getLongitude(), 1e-9);

        myLocation.stopLocation();
        // Advances the main looper six seconds, so that tasks posted with a delay of up to that
        // long run before the listener list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }
}
