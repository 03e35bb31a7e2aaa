/*
 * Opens the demo MainActivity and checks that its call button starts an ACTION_CALL intent for a
 * fixed telephone number.
 */
package com.app.baseframework.web.nativefunction.demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.baseframework.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void callButtonDialsTheNumber() {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        a.findViewById(R.id.btn_call).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number travels as a tel: URI in the intent's data.
        assertEquals("tel:10010", call.getDataString());
    }
}
