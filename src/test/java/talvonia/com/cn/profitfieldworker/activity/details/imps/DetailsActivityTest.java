/*
 * Tests DetailsActivity against tasks that are created on the server through MyNetUtils, so each
 * test works on a fresh task of its own. The call helper turns the asynchronous save or log
 * request into a blocking one by polling a one-element holder. The same helper later reads back
 * the stored task to confirm what the screen did. Title bar actions are found by view tag in the
 * window rather than by id. The tests cover adding logs, a read-only done task, editing and
 * starring, completing, and the call button's permission and number handling.
 */
package talvonia.com.cn.profitfieldworker.activity.details.imps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.baseframework.net.bean.NetException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;
import talvonia.com.cn.profitfieldworker.common.info.TaskLogInfo;
import talvonia.com.cn.profitfieldworker.common.net.MyNetUtils;
import talvonia.com.cn.profitfieldworker.common.net.NetRequestListenerImps;
import talvonia.com.cn.profitfieldworker.common.value.ConstantValue;
import testsupport.Backend;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    /** Saves a task (a new one without id), or with log reads one, through MyNetUtils; answers the portal's task. */
    static TaskInfo call(TaskInfo task, boolean log) {
        // A holder array, because the anonymous listener may only capture effectively final
        // locals. Both success and failure fill it, so the wait ends either way.
        Object[] got = new Object[1];
        NetRequestListenerImps listener = new NetRequestListenerImps() {
            protected void onNetSuccess(String tag, Object result) {
                got[0] = result;
            }

            protected void onNetFailure(String tag, NetException e) {
                got[0] = e;
            }
        };
        // The tag strings only label the requests; this listener ignores them.
        if (log) MyNetUtils.log(listener, task.id, "log");
        else MyNetUtils.save(listener, task.getSaveTaskInfoJson(), "save");
        Wait.until(() -> got[0] != null);
        // After a failure the holder has a NetException, and this cast throws and fails the test
        // here.
        return (TaskInfo) got[0];
    }

    /** A new not-done task of wangwu's, created and assigned to himself. */
    static TaskInfo ownTask(String desc, String tel) {
        Backend.signIn("wangwu", "654321");
        TaskInfo t = TaskInfo.obtain();
        t.taskType = 4;
        t.accountId = 1003;
        t.taskDesc = desc;
        t.contactName = "钱七";
        t.contactMethod = tel;
        return call(t, false);
    }

    static DetailsActivity open(TaskInfo task) {
        // The task travels as the serializable "taskInfo" extra, from which DetailsActivity fills
        // its fields.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("taskInfo", task);
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    static View title(DetailsActivity details, String tag) {
        return details.getWindow().getDecorView().findViewWithTag(tag);
    }

    @Test
    public void addsALogAndRefusesAnEmptyOne() {
        TaskInfo task = ownTask("日志任务", "13900000007");
        DetailsActivity details = open(task);
        ListView logs = details.findViewById(R.id.lv_task_log);
        TextView input = details.findViewById(R.id.et_task_log);

        // Text made only of spaces counts as empty: the toast_log_null message is shown.
        input.setText("   ");
        details.findViewById(R.id.btn_commit_log).performClick();
        assertEquals(details.getString(R.string.toast_log_null), ShadowToast.getTextOfLatestToast());

        input.setText("已电话确认交接时间");
        details.findViewById(R.id.btn_commit_log).performClick();
        // A valid log appears as the list's only entry, with the signed-in user as author, and the
        // input is cleared.
        Wait.until(() -> logs.getAdapter().getCount() == 1);
        TaskLogInfo shown = (TaskLogInfo) logs.getAdapter().getItem(0);
        assertEquals("已电话确认交接时间", shown.content);
        assertEquals("王五", shown.accountName);
        assertEquals("", input.getText().toString());
        // Reading the task back from the server shows that the log was stored, not only shown.
        assertEquals(1, call(task, true).getTaskLogs().size());
    }

    @Test
    public void aDoneTaskOpensReadOnlyWithItsLogs() {
        Backend.signIn("wangwu", "654321");
        TaskInfo done = new TaskInfo();
        // Only the id is set, because reading with log fetches the whole task, which must be done
        // and carry two logs.
        done.id = 8;
        DetailsActivity details = open(call(done, true));
        ListView logs = details.findViewById(R.id.lv_task_log);
        Wait.until(() -> logs.getAdapter().getCount() == 2);
        // The first log's date comes back in exactly this year-month-day hour:minute:second form.
        assertEquals("2024-05-06 10:30:00", ((TaskLogInfo) logs.getAdapter().getItem(0)).date);
        // A done task is read-only: the contact field and the star are disabled, the log editor is
        // hidden, and there is no completed action.
        assertFalse(details.findViewById(R.id.et_details_contact_name).isEnabled());
        assertFalse(details.findViewById(R.id.cb_stared).isEnabled());
        assertEquals(View.GONE, details.findViewById(R.id.layout_edit_task_log).getVisibility());
        assertNull(title(details, "completed"));
    }

    @Test
    public void editingShowsSaveWhichStoresItAndTheStarIsStored() {
        TaskInfo task = ownTask("编辑任务", "13900000008");
        DetailsActivity details = open(task);
        TextView desc = details.findViewById(R.id.et_details_task_desc);
        // Save stays hidden until the description gains focus, and focus alone reveals it.
        assertEquals(View.GONE, title(details, "save").getVisibility());
        desc.requestFocus();
        assertEquals(View.VISIBLE, title(details, "save").getVisibility());
        desc.setText("编辑任务：改为下午上门");
        title(details, "save").performClick();
        // Save hides again once the edit is stored, after which the server copy carries the new
        // description.
        Wait.until(() -> title(details, "save").getVisibility() == View.GONE);
        assertEquals("编辑任务：改为下午上门", call(task, true).taskDesc);

        details.findViewById(R.id.cb_stared).performClick();
        // The star is stored without leaving the screen. The poll reads the server copy again and
        // again because that save runs asynchronously.
        Wait.until(() -> call(task, true).stared);
        assertFalse(details.isFinishing());
    }

    @Test
    public void completingStoresStatusDoneAndReturnsChanged() {
        TaskInfo task = ownTask("完成任务", "13900000009");
        DetailsActivity details = open(task);
        title(details, "completed").performClick();
        Wait.until(details::isFinishing);
        // Completing finishes the screen with ACTIVITY_RETURN_RESULT_DETAILS and stores status 2,
        // the done state that this test checks.
        assertEquals(ConstantValue.ACTIVITY_RETURN_RESULT_DETAILS, shadowOf(details).getResultCode());
        assertEquals(2, call(task, true).status);
    }

    @Test
    public void callButtonAsksForThePermissionThenCallsTheNumberOrSaysThereIsNone() {
        DetailsActivity details = open(ownTask("电话任务", "13900000010"));
        details.findViewById(R.id.btn_call).performClick();
        // Without the permission, the tap requests CALL_PHONE, which the shadow records along with
        // the system's permission request intent.
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, shadowOf(details).getLastRequestedPermission().requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(details).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once the permission is granted, the same tap starts ACTION_CALL with the contact number
        // as a tel: URI.
        details.findViewById(R.id.btn_call).performClick();
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000010", call.getDataString());

        ((TextView) details.findViewById(R.id.et_details_contact_method)).setText(" ");
        details.findViewById(R.id.btn_call).performClick();
        assertNull(shadowOf(details).getNextStartedActivity());
        assertEquals(details.getString(R.string.toast_tel_null), ShadowToast.getTextOfLatestToast());
    }
}
