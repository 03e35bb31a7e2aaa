/*
 * Robolectric test that drives the demo activity end to end. A local HTTP server acts as the
 * JVM-wide HTTP proxy, the request button is clicked, and the test checks that both the picture
 * and the API call went out through that proxy. The proxy system properties are set before the
 * activity is built. They are cleared in finally, along with stopping the server, so later tests
 * in the same JVM connect directly again.
 */
package com.app.baseframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.ImageView;

import com.app.baseframework.manager.ImageCacheManagerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowEnvironment;

import java.net.URL;

import testsupport.LocalServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonSendsRequestAndLoadsPictureThroughProxy() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 演示页的固定地址只经由本机的 HTTP 代理（LocalServer 按绝对 URL 的路径作答）
        LocalServer proxy = new LocalServer();
        String picture = "/ejx5d4hPfpIWyRMllhhv6g==/2711166975694447876.jpg";
        String api = "/api/GateRedirect/api/tax/declare/sbqk/month/201508";
        proxy.answer(picture, 200, ImageCacheManagerTest.PNG);
        proxy.answer(api, 200, "{}");
        System.setProperty("http.proxyHost", "127.0.0.1");
        // Only the port is taken from the server's URL; the proxy host is fixed to loopback.
        System.setProperty("http.proxyPort", String.valueOf(new URL(proxy.url("/")).getPort()));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            RoboMenu menu = new RoboMenu(activity);
            assertTrue(activity.onCreateOptionsMenu(menu));
            assertNotNull(menu.findItem(R.id.menu_settings));
            ImageView iv = activity.findViewById(R.id.ImageView01);
            activity.findViewById(R.id.button1).performClick();
            // Waits for both effects together, because the picture load and the API call finish
            // independently of each other.
            Wait.until(() -> ImageCacheManagerTest.showsBitmap(iv) && proxy.received.containsKey(api));
            // Through a proxy the request line carries the absolute URL, so the recorded uri
            // includes the scheme and host as well as the path.
            assertEquals("http://img6.ph.126.net" + picture, proxy.received.get(picture).uri);
            LocalServer.Request request = proxy.received.get(api);
            assertEquals("POST", request.method);
            assertEquals("DemoChannelAndroid", request.header("ChannelId"));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            proxy.stop();
        }
    }
}
