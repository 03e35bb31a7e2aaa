/*
 * Tests the first page, which is the fragment shown when the main page starts and which lists the
 * account's tasks that are not done. One test opens a row's details. Another saves a task through
 * MyNetUtils.save, delivers a creat result to the activity, and then marks the task done with its
 * row's button; the task must then leave this list and appear in the done list with status 2. A
 * third test checks that a row still swipes open after an earlier touch was cancelled. touch, find
 * and row are small helpers over the list's views.
 */
package talvonia.com.cn.profitfieldworker.fragment.undo.imps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talvonia.com.cn.profitfieldworker.activity.main.imps.MainPageActivityTest.ids;
import static talvonia.com.cn.profitfieldworker.activity.main.imps.MainPageActivityTest.rows;
import static talvonia.com.cn.profitfieldworker.activity.main.imps.MainPageActivityTest.show;
import static talvonia.com.cn.profitfieldworker.activity.main.imps.MainPageActivityTest.shown;
import static talvonia.com.cn.profitfieldworker.activity.main.imps.MainPageActivityTest.start;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.baseframework.net.bean.NetException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.activity.creat.imps.CreatActivity;
import talvonia.com.cn.profitfieldworker.activity.details.imps.DetailsActivity;
import talvonia.com.cn.profitfieldworker.activity.main.imps.MainPageActivity;
import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;
import talvonia.com.cn.profitfieldworker.common.net.MyNetUtils;
import talvonia.com.cn.profitfieldworker.common.net.NetRequestListenerImps;
import talvonia.com.cn.profitfieldworker.common.value.ConstantValue;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class FirstFragmentTest {

    @Test
    public void listsTheCallersTasksNotDoneAndARowOpensItsDetails() {
        MainPageActivity a = start("zhangsan", "123456");
        // The fragment visible right after start is this page, so no drawer click is needed.
        View root = shown(a).getView();
        List<TaskInfo> tasks = rows(root);
        assertTrue(ids(tasks).containsAll(Arrays.asList(7, 2, 1)));
        for (TaskInfo t : tasks) assertTrue(t.status == 1 && t.accountId == 1001);
        // Reads the empty-warning text whether or not it is on screen.
        assertEquals("太棒了！您完成了所有的任务", ((TextView) root.findViewById(R.id.tv_empty_warning)).getText().toString());

        row(root, tasks.get(0)).findViewById(R.id.layout_check_details).performClick();
        // The details screen is started for a result, so its intent is taken from the for-result
        // queue; the task travels as the serializable "taskInfo" extra.
        Intent details = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(tasks.get(0).id, ((TaskInfo) details.getSerializableExtra("taskInfo")).id);
    }

    @Test
    public void aCreatedTaskShowsAfterCreatActivityReturnsAndItsDoneButtonSavesAndRemovesIt() {
        MainPageActivity a = start("wangwu", "654321");
        View root = shown(a).getView();
        // Waits for the first load to finish before creating a task, so the wait further down sees
        // a reload and not the initial load.
        rows(root);
        root.findViewById(R.id.btn_new_creat).performClick();
        ShadowActivity.IntentForResult creat = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CreatActivity.class.getName(), creat.intent.getComponent().getClassName());

        // what CreatActivity saves, then its result
        TaskInfo task = new TaskInfo();
        task.taskType = 4;
        task.accountId = 1003;
        // nanoTime makes the description unique on each run, so the later done-list lookup matches
        // only this task.
        task.taskDesc = "上门送票-" + System.nanoTime();
        final TaskInfo[] saved = new TaskInfo[1];
        MyNetUtils.save(new NetRequestListenerImps() {
            protected void onNetSuccess(String tag, Object result) { saved[0] = (TaskInfo) result; }
            // A failed save throws, which fails the test instead of leaving the wait below to run
            // on.
            protected void onNetFailure(String tag, NetException e) { throw new AssertionError(e); }
        }, task.getSaveTaskInfoJson(), "save");
        // The save must finish before the result arrives, or the reload it triggers could miss the
        // new task.
        Wait.until(() -> saved[0] != null);
        // Delivers the result code that marks a new creation to the activity, which then reloads
        // the list.
        shadowOf(a).receiveResult(creat.intent, ConstantValue.ACTIVITY_RETURN_RESULT_NEW_CREAT, null);
        // rows runs inside the lambda, so each check reads the list afresh.
        Wait.until(() -> ids(rows(root)).contains(saved[0].id));

        // The row's transition button marks the task done, after which it drops out of this list
        // of tasks that are not done.
        row(root, find(rows(root), saved[0].id)).findViewById(R.id.btn_transition).performClick();
        Wait.until(() -> !ids(rows(root)).contains(saved[0].id));
        // the stand-in now holds it as done: the done list shows it
        TaskInfo done = find(rows(show(a, R.id.view_slide_menu_finishtask).getView()), saved[0].id);
        assertEquals(2, done.status);
        assertEquals(task.taskDesc, done.taskDesc);
    }

    @Test
    public void aTouchTheListTakesOverStillLetsTheNextRowSwipeOpen() {
        MainPageActivity a = start("zhangsan", "123456");
        FirstFragment f = (FirstFragment) shown(a);
        List<TaskInfo> tasks = rows(f.getView());
        HorizontalScrollView first = row(f.getView(), tasks.get(0)).findViewById(R.id.hsv_item);
        // A down followed by a cancel on the first row mimics the list taking over the touch; the
        // next row must still swipe afterwards.
        touch(first, MotionEvent.ACTION_DOWN, 10);
        touch(first, MotionEvent.ACTION_CANCEL, 10);

        View second = row(f.getView(), tasks.get(1));
        // The row from getView is detached, so it is measured at the fragment's screenWidth with
        // unbounded height and laid out by hand. Without this its widths are zero and the swipe
        // could not scroll.
        second.measure(View.MeasureSpec.makeMeasureSpec(f.screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        second.layout(0, 0, f.screenWidth, second.getMeasuredHeight());
        HorizontalScrollView hsv = second.findViewById(R.id.hsv_item);
        // The finger moves left from x 300 to 0 in steps of 100 pixels, a swipe of 300 pixels.
        float[] xs = {300, 200, 100, 0};
        for (int i = 0; i < xs.length; i++) touch(hsv, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, xs[i]);
        touch(hsv, MotionEvent.ACTION_UP, 0);
        assertTrue(hsv.getScrollX() > 0);
        // The row ends fully open, scrolled exactly by the transition button's width.
        assertEquals(second.findViewById(R.id.btn_transition).getWidth(), hsv.getScrollX());
    }

    static void touch(View v, int action, float x) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same moment; y is always 10 and the meta state is 0.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 10, 0));
    }

    static TaskInfo find(List<TaskInfo> tasks, int id) {
        for (TaskInfo t : tasks) if (t.id == id) return t;
        // The error lists the ids that were present, so a failure shows what the list held.
        throw new AssertionError("no task " + id + " in " + ids(tasks));
    }

    /** The row that the list shows for a task. */
    static View row(View root, TaskInfo task) {
        ListView lv = (ListView) root.findViewById(R.id.lv_created_adapter);
        // indexOf finds the task in a freshly read list. rows returns the adapter's own objects,
        // so a task taken from an earlier read is found by the same object.
        return lv.getAdapter().getView(rows(root).indexOf(task), null, lv);
    }
}
