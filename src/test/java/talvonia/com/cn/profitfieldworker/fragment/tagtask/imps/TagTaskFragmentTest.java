/*
 * Checks the starred entry for two accounts. For the first, the list holds tasks 3 and 1 and every
 * row is flagged stared. For the second, the list is empty and the empty view is shown.
 */
package talvonia.com.cn.profitfieldworker.fragment.tagtask.imps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static talvonia.com.cn.profitfieldworker.activity.main.imps.MainPageActivityTest.ids;
import static talvonia.com.cn.profitfieldworker.activity.main.imps.MainPageActivityTest.pullDown;
import static talvonia.com.cn.profitfieldworker.activity.main.imps.MainPageActivityTest.rows;
import static talvonia.com.cn.profitfieldworker.activity.main.imps.MainPageActivityTest.show;
import static talvonia.com.cn.profitfieldworker.activity.main.imps.MainPageActivityTest.start;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.activity.main.imps.MainPageActivity;
import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;

@RunWith(RobolectricTestRunner.class)
public class TagTaskFragmentTest {

    @Test
    public void listsTheStarredTasks() {
        MainPageActivity a = start("zhangsan", "123456");
        List<TaskInfo> tasks = rows(show(a, R.id.view_slide_menu_startask).getView());
        assertTrue(ids(tasks).containsAll(Arrays.asList(3, 1)));
        // Checks every listed row, so one task that is not starred fails the test.
        for (TaskInfo t : tasks) assertTrue(t.stared);
    }

    @Test
    public void noStarredTasksShowsTheEmptyText() {
        // A different account, whose data yields no starred tasks.
        MainPageActivity a = start("lisi", "123456");
        View root = show(a, R.id.view_slide_menu_startask).getView();
        // rows returns as soon as the empty view is visible, so a size of 0 here comes after the
        // load and not before it.
        assertEquals(0, rows(root).size());
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_adapter_empty).getVisibility());
    }
}
