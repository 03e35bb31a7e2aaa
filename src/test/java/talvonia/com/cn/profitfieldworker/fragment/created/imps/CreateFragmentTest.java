/*
 * Checks the created-tasks entry. Its first tab lists tasks with status 1 and its second tab tasks
 * with status 2, each created by creator 1001. A pull-down on the second tab reloads that list,
 * which must still hold task 5. The test uses the helpers from MainPageActivityTest to sign in,
 * switch entries, read rows and pull down.
 */
package talvonia.com.cn.profitfieldworker.fragment.created.imps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static talvonia.com.cn.profitfieldworker.activity.main.imps.MainPageActivityTest.ids;
import static talvonia.com.cn.profitfieldworker.activity.main.imps.MainPageActivityTest.pullDown;
import static talvonia.com.cn.profitfieldworker.activity.main.imps.MainPageActivityTest.rows;
import static talvonia.com.cn.profitfieldworker.activity.main.imps.MainPageActivityTest.show;
import static talvonia.com.cn.profitfieldworker.activity.main.imps.MainPageActivityTest.start;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.activity.main.imps.MainPageActivity;
import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;

@RunWith(RobolectricTestRunner.class)
public class CreateFragmentTest {

    @Test
    public void bothTabsListTheCallersCreatedTasksAndPullingDownReloads() {
        MainPageActivity a = start("zhangsan", "123456");
        View root = show(a, R.id.view_slide_menu_mytask).getView();
        ViewPager pager = (ViewPager) root.findViewById(R.id.pager_created);
        RadioGroup tabs = (RadioGroup) root.findViewById(R.id.rg_created);
        List<TaskInfo> going = rows(pager.getChildAt(0));
        // containsAll only requires these ids to appear, in any order, so other tasks with the
        // same status and creator may be listed too.
        assertTrue(ids(going).containsAll(Arrays.asList(4, 2)));
        // Every row must match both rules, so a single task with another status or creator fails
        // the test.
        for (TaskInfo t : going) assertTrue(t.status == 1 && t.createrId == 1001);

        tabs.getChildAt(1).performClick();
        // The tab click has to move the pager to page 1 before the second list is read.
        assertEquals(1, pager.getCurrentItem());
        List<TaskInfo> done = rows(pager.getChildAt(1));
        assertTrue(ids(done).contains(5));
        for (TaskInfo t : done) assertTrue(t.status == 2 && t.createrId == 1001);

        pullDown(pager.getChildAt(1));
        // pullDown has already waited until the first row became a new object; this checks that
        // the reloaded list still holds task 5.
        assertTrue(ids(rows(pager.getChildAt(1))).contains(5));
    }
}
