/*
 * Checks the done entry. It lists only tasks with status 2 assigned to account 1001, task 3 among
 * them. A pull-down reloads the list, and task 3 must still be in it afterwards.
 */
package talvonia.com.cn.profitfieldworker.fragment.done.imps;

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

import java.util.List;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.activity.main.imps.MainPageActivity;
import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;

@RunWith(RobolectricTestRunner.class)
public class DoneFragmentTest {

    @Test
    public void listsTheCallersDoneTasksAndPullingDownReloads() {
        MainPageActivity a = start("zhangsan", "123456");
        View root = show(a, R.id.view_slide_menu_finishtask).getView();
        List<TaskInfo> tasks = rows(root);
        assertTrue(ids(tasks).contains(3));
        // Every row must match, so a task of another account or status makes the test fail.
        for (TaskInfo t : tasks) assertTrue(t.status == 2 && t.accountId == 1001);

        // The done list uses the same list id and pull layout as the other lists, so the shared
        // pullDown helper works on its root.
        pullDown(root);
        assertTrue(ids(rows(root)).contains(3));
    }
}
