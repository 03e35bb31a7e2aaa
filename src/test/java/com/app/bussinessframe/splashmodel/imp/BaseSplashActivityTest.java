/*
 * Drives BaseSplashActivity through three launches that share one LocalServer. The first launch
 * goes home while it reads the guide data and caches its three images. The second launch shows the
 * guide, and the third, with the guide already seen, goes straight home. AppSplash is the minimal
 * subclass that supplies the home screen, the default image and the splash request. State passes
 * between launches only through LoadingPreferenceUtil and the ImageCacheManager cache, so the
 * launches must run in this order.
 */
package com.app.bussinessframe.splashmodel.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.app.baseframework.net.NetRequest;
import com.app.baseframework.manager.ImageCacheManager;
import com.app.businessframework.R;
import com.app.bussinessframe.splashmodel.LoadingPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

import testsupport.LocalServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class BaseSplashActivityTest {
    /**
     * Static because Robolectric creates AppSplash itself; it is set before any activity is built.
     */
    static String splashUrl;

    /** 调用者的启动页：首页、默认图和启动请求由它给出 */
    public static class AppSplash extends BaseSplashActivity {
        public void goHome() {
            startActivity(new Intent(this, Activity.class));
        }

        public void setSplashDefaultImg(ViewGroup splash, ImageView splashImage) {
            splashImage.setImageResource(R.drawable.default_loading_icon);
        }

        public void setGuideButton(Button next, Button prev) {
        }

        public NetRequest getDataRequest() {
            NetRequest request = NetRequest.obtain();
            request.setBaseUrl(splashUrl);
            return request;
        }

        public boolean synchOper() {
            return true;
        }

        public void asynOper() {
        }
    }

    @Test
    public void goesHomeThenShowsTheStoredGuideOnceFromItsFirstPage() throws Exception {
        // External storage is marked as mounted so that the image cache has somewhere to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LocalServer server = new LocalServer();
        splashUrl = server.url("/splash");
        String urls = "";
        // Each guide image is the bundled default icon, served under its own path. urls builds a
        // quoted, comma-separated JSON array and puts a comma before every entry except the first.
        for (String name : new String[]{"/g1.png", "/g2.png", "/g3.png"}) {
            server.answer(name, 200, Files.readAllBytes(Paths.get("src/main/res/drawable/default_loading_icon.png")));
            urls += (urls.isEmpty() ? "\"" : ",\"") + server.url(name) + "\"";
        }
        server.answer("/splash", 200, "{\"body\":{\"guide\":{\"hasGuide\":\"1\",\"guideVersion\":\"2\",\"pictureUrls\":[" + urls + "]}}}");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        ActivityController<AppSplash> first = Robolectric.buildActivity(AppSplash.class).setup();
        // Waits for three things: the home start, the stored guide flag, and the last of the three
        // images in the cache. Only then is the guide complete for the next launch.
        Wait.until(() -> app.peekNextStartedActivity() != null && LoadingPreferenceUtil.getHasGuide()
                && ImageCacheManager.getInstance().checkUrlExist(server.url("/g3.png")));
        // The guide data arrived during this launch, yet the guide is not shown on it.
        assertEquals(View.GONE, first.get().findViewById(R.id.rl_guide).getVisibility());
        // Consumes the home intent so that later peeks only see starts made by the next launches.
        app.getNextStartedActivity();
        first.destroy();

        ActivityController<AppSplash> second = Robolectric.buildActivity(AppSplash.class).setup();
        AppSplash splash = second.get();
        Wait.until(() -> splash.findViewById(R.id.rl_guide).getVisibility() == View.VISIBLE);
        ViewPager pager = (ViewPager) splash.findViewById(R.id.vp_guide);
        View enter = splash.findViewById(R.id.btn_enter);
        // The guide opens on its first page, and the enter button is INVISIBLE rather than GONE
        // until the last page.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, enter.getVisibility());
        // Index 2 is the last of the three pages, which reveals the enter button.
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        // Enter starts the home screen and finishes the splash.
        assertNotNull(app.getNextStartedActivity());
        assertTrue(splash.isFinishing());
        second.destroy();

        // 引导页看过一次后，下次启动直接进首页
        ActivityController<AppSplash> third = Robolectric.buildActivity(AppSplash.class).setup();
        Wait.until(() -> app.peekNextStartedActivity() != null);
        // The guide view stays GONE on the third launch.
        assertEquals(View.GONE, third.get().findViewById(R.id.rl_guide).getVisibility());
        server.stop();
    }
}
