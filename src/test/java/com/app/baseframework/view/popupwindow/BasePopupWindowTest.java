/*
 * Shows a BasePopupWindow subclass as a drop-down under a button placed 120 px down a frame and
 * checks the resulting window parameters. Menu's onShow sets attributes, size, content and
 * animation before calling showDropDown, and the test reads the popup's window params through its
 * root view.
 */
package com.app.baseframework.view.popupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.app.baseframework.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BasePopupWindowTest {

    /** A caller's subclass, set up the way PopupWindowDemo does. */
    static class Menu extends BasePopupWindow {
        Menu(View anchor, Activity activity) {
            super(anchor, activity);
        }

        @Override
        public void onShow() {
            setAttr();
            // Zero for both lengths; the test expects the window width to come out as
            // WRAP_CONTENT.
            setWindowLength(0, 0);
            setContentView(R.layout.listview_refresh);
            setAnimation(android.R.style.Animation_Dialog);
            showDropDown();
        }
    }

    @Test
    public void showsContentBelowItsAnchor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button anchor = new Button(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(200, 80);
        // The anchor is 200 × 80 and pushed 120 px down, so its bottom edge sits well below the
        // top of the window.
        lp.topMargin = 120;
        FrameLayout root = new FrameLayout(activity);
        root.addView(anchor, lp);
        activity.setContentView(root);
        // Lays out the content first so the anchor's position and height are known.
        shadowOf(Looper.getMainLooper()).idle();

        Menu menu = new Menu(anchor, activity);
        menu.onShow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isShowing());
        WindowManager.LayoutParams wp = (WindowManager.LayoutParams) menu.mRoot.getRootView().getLayoutParams();
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        // Window y is the anchor's top in the window plus its height: if the anchor's top is at
        // 120, y is 120 + 80 = 200.
        assertEquals(at[1] + anchor.getHeight(), wp.y);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, wp.width);
        assertEquals(android.R.style.Animation_Dialog, wp.windowAnimations);
        // dismiss closes the popup at once; no looper idle is needed before checking.
        menu.dismiss();
        assertFalse(menu.isShowing());
    }
}
