/*
 * Tests ViewPagerFactory and ViewPageAdapter. The factory fills a ViewPager from drawable ids or
 * file paths and adds one indicator dot per picture to a LinearLayout. It keeps exactly one dot
 * selected for the current page and can auto-advance pages on the main looper. The tests move
 * pages by hand, advance Robolectric's clock, end the activity, swap the picture list, and use the
 * adapter directly with two images.
 */
package com.app.baseframework.view.viewpager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.baseframework.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        // Three pictures, with auto-play switched on.
        new ViewPagerFactory(pager, new int[] {R.drawable.ic_launcher, R.drawable.selected_point,
                R.drawable.not_selected_point}, dots, null).setViewPager(true, 0);
        // One dot per picture.
        assertEquals(3, dots.getChildCount());
        assertEquals(0, selectedDot(dots));

        // Two pages ahead selects dot 2, and one more wraps back to dot 0, so the dot index is the
        // page offset from the start modulo 3.
        pager.setCurrentItem(pager.getCurrentItem() + 2);
        assertEquals(2, selectedDot(dots));
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        assertEquals(0, selectedDot(dots));

        // 自动轮播：3 秒后翻到下一页
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // After 3 seconds the next page, dot 1, is selected with no interaction.
        assertEquals(1, selectedDot(dots));
    }

    /** 离开界面后不再自动轮播 */
    @Test
    public void autoPlayStopsWhenTheScreenIsGone() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        ViewPager pager = new ViewPager(controller.get());
        controller.get().setContentView(pager);
        new ViewPagerFactory(pager, new int[] {R.drawable.ic_launcher, R.drawable.selected_point,
                R.drawable.not_selected_point}, new LinearLayout(controller.get()), null).setViewPager(true, 0);
        // Takes the activity through pause, stop and destroy before any auto-play step runs.
        controller.pause().stop().destroy();
        int page = pager.getCurrentItem();
        // Nine seconds covers three auto-play intervals, yet the page stays put.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000));
        assertEquals(page, pager.getCurrentItem());
    }

    /** 传回同一个列表换图：圆点和页面跟着新的图片数 */
    @Test
    public void setNewPictureWithTheSameListShowsItsImages() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ViewPager pager = new ViewPager(activity);
        LinearLayout dots = new LinearLayout(activity);
        activity.setContentView(pager);
        // Paths to files that are never created; only the counts of dots and pages are checked.
        String dir = Environment.getExternalStorageDirectory() + "/";
        List<String> urls = new ArrayList<>(Arrays.asList(dir + "1.png", dir + "2.png", dir + "3.png"));
        ViewPagerFactory factory = new ViewPagerFactory(pager, urls, dots, null);
        factory.setViewPager(false, R.drawable.ic_launcher);
        // Mutates the same list object the factory already holds, then passes it back.
        urls.add(dir + "4.png");
        factory.setNewPicture(urls);
        // Both the dots and the adapter follow the new size of four.
        assertEquals(4, dots.getChildCount());
        assertEquals(4, pager.getAdapter().getCount());
    }

    /** 两张图直接用适配器：翻页后当前页有图；清空列表不出错 */
    @Test
    public void adapterWithTwoImagesShowsTheCurrentPageAndTakesAnEmptyList() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ViewPager pager = new ViewPager(activity);
        activity.setContentView(pager);
        List<ImageView> views = Arrays.asList(new ImageView(activity), new ImageView(activity));
        // Two image views are passed straight to the adapter, with true as its second argument.
        ViewPageAdapter adapter = new ViewPageAdapter(views, true);
        pager.setAdapter(adapter);
        // Idles before each jump so the pager lays out its current pages, then moves without
        // animation.
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        }
        // With two images, a page position maps to a view by position modulo 2, and that view is
        // attached to the pager.
        assertEquals(pager, views.get(pager.getCurrentItem() % 2).getParent());
        // An empty list leaves the pager with no child views.
        adapter.setIvList(new ArrayList<ImageView>());
        assertEquals(0, pager.getChildCount());
    }
}
