/*
 * Lays out a LoopListView holding a one-row ArrayAdapter inside a real activity and checks which
 * children it places on screen.
 */
package com.app.baseframework.view.listview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoopListViewTest {

    /** 短列表：头、一行、尾同时排出，头在最上面 */
    @Test
    public void aShortListShowsHeaderRowAndFooter() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LoopListView list = new LoopListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"一"}));
        activity.setContentView(list);
        // Runs the pending layout so the children exist before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Header, the single row and the footer make three children.
        assertEquals(3, list.getChildCount());
        // Header and footer are different View objects.
        assertNotSame(list.getChildAt(0), list.getChildAt(2));
        assertEquals(0, list.getChildAt(0).getTop());
    }
}
