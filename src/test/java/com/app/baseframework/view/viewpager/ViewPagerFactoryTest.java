package com.app.baseframework.view.viewpager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.baseframework.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerFactoryTest {

    /** 选中的圆点下标，没有时为 -1 */
    private static int selectedDot(LinearLayout dots) {
        int selected = -1;
        for (int i = 0; i < dots.getChildCount(); i++) {
            int res = shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
            if (res == R.drawable.selected_point) {
                assertEquals(-1, selected);
                selected = i;
            } else {
                assertEquals(R.drawable.not_selected_point, res);
            }
        }
        return selected;
    }

    @Test
    public void dotsFollowThePagesAndCycle() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ViewPager pager = new ViewPager(activity);
        LinearLayout dots = new LinearLayout(activity);
        activity.setContentView(pager);
        new ViewPagerFactory(pager, new int[] {R.drawable.ic_launcher, R.drawable.selected_point,
                R.drawable.not_selected_point}, dots, null).setViewPager(true, 0);
        assertEquals(3, dots.getChildCount());
        assertEquals(0, selectedDot(dots));

        pager.setCurrentItem(pager.getCurrentItem() + 2);
        assertEquals(2, selectedDot(dots));
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        assertEquals(0, selectedDot(dots));

        // 自动轮播：3 秒后翻到下一页
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, selectedDot(dots));
    }
}
