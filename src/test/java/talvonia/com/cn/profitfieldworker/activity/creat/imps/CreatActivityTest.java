/*
 * Walks the create-task flow across screens by hand. CreatActivity lists task types, and clicking
 * a type opens DetailsActivity for a result, whose person and customer rows in turn open pickers.
 * Robolectric does not start activities, so each intent is taken from the shadow, built with that
 * intent, and its result fed back through receiveResult. After the commit, MainPageActivity's
 * created-task page must list the new task with the chosen type, person, customer and deadline.
 */
package talvonia.com.cn.profitfieldworker.activity.creat.imps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.activity.account.imps.AccountListActivity;
import talvonia.com.cn.profitfieldworker.activity.customer.imps.CustomerListActivity;
import talvonia.com.cn.profitfieldworker.activity.details.imps.DetailsActivity;
import talvonia.com.cn.profitfieldworker.activity.main.imps.MainPageActivity;
import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;
import talvonia.com.cn.profitfieldworker.common.value.ConstantValue;
import testsupport.Backend;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class CreatActivityTest {

    /** Starts the picker that the click opened, waits for its list, picks a row and hands its result back. */
    static void pick(Activity from, Class<? extends Activity> picker, int listId, int row) {
        // getNextStartedActivityForResult removes the pending start, so each pick consumes one
        // start, and the caller must click before calling pick.
        Intent opened = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(picker.getName(), opened.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(picker, opened).setup().get();
        ListView list = screen.findViewById(listId);
        // Waits until the list holds more than row entries, so that the clicked index exists.
        Wait.until(() -> list.getAdapter().getCount() > row);
        list.performItemClick(null, row, row);
        assertTrue(screen.isFinishing());
        // Hands the picker's result code and intent back to the opener, as the system does when
        // the picker finishes.
        shadowOf(from).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Linear search by description. It returns null when nothing matches, which keeps the caller's
     * wait polling.
     */
    static TaskInfo find(ListView list, String desc) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TaskInfo t = (TaskInfo) list.getAdapter().getItem(i);
            if (t.taskDesc.equals(desc)) return t;
        }
        return null;
    }

    @Test
    public void createsTaskFromTypeWithPersonCustomerAndDeadline() {
        Backend.signIn("wangwu", "654321");
        CreatActivity creat = Robolectric.buildActivity(CreatActivity.class).setup().get();
        AbsListView types = creat.findViewById(R.id.lv_created_adapter);
        // Nine types are expected. Clicking position 6 leads to a stored taskType of 7, checked at
        // the end.
        Wait.until(() -> types.getAdapter().getCount() == 9);
        types.performItemClick(null, 6, 6);
        Intent toDetails = shadowOf(creat).getNextStartedActivityForResult().intent;
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, toDetails).setup().get();
        // The person field starts out as the signed-in user.
        assertEquals("王五", ((TextView) details.findViewById(R.id.tv_details_account)).getText().toString());

        details.findViewById(R.id.layout_select_account).performClick();
        pick(details, AccountListActivity.class, R.id.lv_select_account, 4);
        details.findViewById(R.id.layout_select_customer).performClick();
        pick(details, CustomerListActivity.class, R.id.lv_select_customer, 2);
        // The dialog's min date comes from java.util's clock, its picker's date from Robolectric's: align them.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        details.findViewById(R.id.layout_seclect_deadline).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 1 is the second month, and the stored deadline
        // shows it as 02.
        dialog.updateDate(2031, 1, 7);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the positive button on the main looper, so the deadline is set
        // before the commit.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) details.findViewById(R.id.et_details_task_desc)).setText("新建：交接季度票据");
        // The commit button is found by its view tag anywhere in the window rather than by an id.
        details.getWindow().getDecorView().findViewWithTag("commit").performClick();
        Wait.until(details::isFinishing);
        // Only the result code is passed back. CreatActivity must then report
        // ACTIVITY_RETURN_RESULT_NEW_CREAT as its own result.
        shadowOf(creat).receiveResult(toDetails, shadowOf(details).getResultCode(), null);
        assertEquals(ConstantValue.ACTIVITY_RETURN_RESULT_NEW_CREAT, shadowOf(creat).getResultCode());

        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        main.findViewById(R.id.view_slide_menu_mytask).performClick();
        TaskInfo[] made = new TaskInfo[1];
        // The created page and its list may not exist yet after the menu click, so each poll
        // checks both for null before searching.
        Wait.until(() -> {
            View page = main.findViewById(R.id.pager_created);
            ListView list = page == null ? null : page.findViewById(R.id.lv_created_adapter);
            return list != null && (made[0] = find(list, "新建：交接季度票据")) != null;
        });
        assertEquals(7, made[0].taskType);
        assertEquals("孙小梅", made[0].accountName);
        assertEquals("南京远航物流有限公司", made[0].getCustomerName());
        assertEquals("2031-02-07", made[0].deadline);
    }
}
