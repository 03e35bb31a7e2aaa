/*
 * Checks that the network broadcast receiver reports availability to its static listener. The
 * listener is set and the receiver is registered for connectivity changes. The shadow connectivity
 * manager's active network is then switched from disconnected to connected, with a broadcast after
 * each switch. Waiting for the list size between broadcasts keeps the two reports in order, and
 * the listener is removed at the end because it is static and would otherwise outlive the test.
 */
package com.app.baseframework.broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateBroadcastTest {

    /** 注册后的网络变化广播把网络是否可用告诉监听器 */
    @Test
    public void listenerToldWhetherNetworkIsThere() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        List<Boolean> states = new ArrayList<>();
        // states::add appends each reported value in arrival order, so the final list shows the
        // sequence of reports.
        NetworkStateBroadcast.setNetworkListener(states::add);
        app.registerReceiver(new NetworkStateBroadcast(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Wait.until(() -> states.size() == 1);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Wait.until(() -> states.size() == 2);
        // First report is false for the disconnected network, second is true for the connected
        // one.
        assertEquals(java.util.Arrays.asList(false, true), states);
        NetworkStateBroadcast.removeNetworkListener();
    }
}
