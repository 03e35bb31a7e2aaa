/*
 * Serves a layout description from a local HTTP server, lets DynamicUtil fetch it and build a
 * DynamicView into a container, then checks the grid's item views and click handling. The first
 * item links to a served page and carries an unread count; the second names a native page class
 * that does not exist. Clicking a url item opens WebNewActivity and clears its badge. A missing
 * native page opens nothing, and a caller's click listener that returns true stops the default
 * handling.
 */
package com.app.bussinessframe.dynamiclayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.app.baseframework.net.NetRequest;
import com.app.baseframework.web.WebNewActivity;
import com.app.businessframework.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.LocalServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class DynamicUtilTest {

    @Test
    public void layoutFromTheServerBuildsAGridWhoseClickOpensItsUrl() throws Exception {
        LocalServer server = new LocalServer();
        String page = server.url("/notice");
        // One block with fitId "home" holding two items, matched by the setDynamicView call below.
        server.answer("/layout", 200, "[{\"fitId\":\"home\",\"type\":0,\"items\":[{\"id\":\"7\",\"name\":\"公告\",\"count\":\"3\",\"lastId\":\"30\",\"showWay\":\"0\",\"url\":\"" + page + "\"},{\"id\":\"8\",\"name\":\"报表\",\"nativePage\":\"com.app.NoSuchPage\"}]}]");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        NetRequest request = NetRequest.obtain();
        request.setBaseUrl(server.url("/layout"));

        // The fetch runs in the background, so the container is filled later and the test waits
        // for its first child.
        DynamicUtil.checkViewUpdate(activity, request);
        DynamicUtil.setDynamicView(activity, "home", container);
        Wait.until(() -> container.getChildCount() > 0);
        DynamicView dynamicView = (DynamicView) container.getChildAt(0);
        GridView grid = (GridView) dynamicView.getChildAt(0);
        View item = grid.getChildAt(0);
        // The name and unread count come from the item's fields; a count of 3 shows the badge.
        assertEquals("公告", ((TextView) item.findViewById(R.id.icon_name_text)).getText().toString());
        TextView badge = (TextView) item.findViewById(R.id.unread_count_text);
        assertEquals("3", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        item.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(page, next.getStringExtra("url"));
        // Once the posted work runs, the first item's badge is hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.unread_count_text).getVisibility());

        // 找不到的原生页面不打开空的页面
        grid.getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // 调用者自己的点击监听处理了点击，就不再打开页面
        dynamicView.getDynamicAdapter().setDynamicClickListener((view, bean) -> true);
        grid.getChildAt(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Stops the local server.
        server.stop();
    }
}
