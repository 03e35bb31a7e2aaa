/*
 * Checks that ViewPagerUtil.startBinding links a radio group to a view pager, so that clicking a
 * tab selects the page at the same index. The test builds a four-page pager and four tabs in code,
 * lays them out in an activity, and clicks the last tab.
 */
package talvonia.com.cn.profitfieldworker.common.adapter.pager.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerUtilTest {

    @Test
    public void theFourthOfFourTabsOpensTheFourthPage() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return 4; }
            // Each page object is the page view itself, so matching a view to its object is an
            // identity check.
            public boolean isViewFromObject(View view, Object object) { return view == object; }
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(activity);
                container.addView(page);
                return page;
            }
            public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
        RadioGroup tabs = new RadioGroup(activity);
        for (int i = 0; i < 4; i++) {
            RadioButton tab = new RadioButton(activity);
            // Gives each radio button its own generated id, since a RadioGroup tracks the checked
            // button by id.
            tab.setId(View.generateViewId());
            tabs.addView(tab);
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(tabs);
        // Puts the pager below the tabs at full width and a fixed height of 300 pixels.
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 300));
        activity.setContentView(root);
        // Runs pending main-looper tasks so layout finishes before the binding starts.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPagerUtil.obtain().startBinding(pager, tabs);
        tabs.getChildAt(3).performClick();
        // Index 3 is both the fourth tab and the fourth page, so the binding maps tabs to pages by
        // position.
        assertEquals(3, pager.getCurrentItem());
    }
}
