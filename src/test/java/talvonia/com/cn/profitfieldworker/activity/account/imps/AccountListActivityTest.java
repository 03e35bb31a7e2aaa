/*
 * Checks the employee picker AccountListActivity and the helpers behind it, with each test signing
 * in through Backend first. The picker's list loads five employees. Typing into the first child of
 * the search group filters the list and colours the matched part, and its second child clears the
 * filter. A later open fills the list from the local table. The other tests check that text typed
 * before the data arrives does not filter it, that employee and customer searches send their text
 * whole, and that DaoUtils returns one shared database.
 */
package talvonia.com.cn.profitfieldworker.activity.account.imps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.baseframework.net.bean.NetException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.common.db.DaoUtils;
import talvonia.com.cn.profitfieldworker.common.info.CustomerInfo;
import talvonia.com.cn.profitfieldworker.common.info.EmployeeInfo;
import talvonia.com.cn.profitfieldworker.common.net.MyNetUtils;
import talvonia.com.cn.profitfieldworker.common.net.NetRequestListenerImps;
import talvonia.com.cn.profitfieldworker.common.util.UrlUtil;
import testsupport.Backend;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class AccountListActivityTest {

    @Test
    public void searchFiltersAndHighlightsCancelShowsAllAndNextOpenReadsTheTable() {
        Backend.signIn("wangwu", "654321");
        AccountListActivity picker = Robolectric.buildActivity(AccountListActivity.class).setup().get();
        ListView list = picker.findViewById(R.id.lv_select_account);
        // The adapter is filled after the network answer arrives, so the test polls until all five
        // rows are there.
        Wait.until(() -> list.getAdapter().getCount() == 5);
        ViewGroup search = picker.findViewById(R.id.account_search);

        ((EditText) search.getChildAt(0)).setText("小梅");
        assertEquals(1, list.getAdapter().getCount());
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_dialog_account_name);
        Spanned text = (Spanned) name.getText();
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals("孙小梅", text.toString());
        assertEquals(1, text.getSpanStart(span));
        assertEquals(3, text.getSpanEnd(span));

        // The second child clears the search: all five rows return, and each row's name equals its
        // adapter item's name.
        search.getChildAt(1).performClick();
        assertEquals(5, list.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(((EmployeeInfo) list.getAdapter().getItem(i)).name,
                    ((TextView) row.findViewById(R.id.tv_dialog_account_name)).getText().toString());
        }

        // The next time the list comes from the local table, with the server out of reach.
        UrlUtil.ipPort = "localhost:1";
        AccountListActivity again = Robolectric.buildActivity(AccountListActivity.class).setup().get();
        ListView list2 = again.findViewById(R.id.lv_select_account);
        Wait.until(() -> list2.getAdapter().getCount() == 5);
        // Clicking position 2 finishes the picker with that row's employee as the serializable
        // "employeeInfo" extra.
        list2.performItemClick(null, 2, 2);
        assertTrue(again.isFinishing());
        assertEquals("王五", ((EmployeeInfo) org.robolectric.Shadows.shadowOf(again).getResultIntent()
                .getSerializableExtra("employeeInfo")).name);
    }

    @Test
    public void aSearchTypedBeforeTheListArrivesLeavesTheOtherNamesPlain() {
        Backend.signIn("wangwu", "654321");
        AccountListActivity picker = Robolectric.buildActivity(AccountListActivity.class).setup().get();
        ListView list = picker.findViewById(R.id.lv_select_account);
        ((EditText) ((ViewGroup) picker.findViewById(R.id.account_search)).getChildAt(0)).setText("小梅");
        Wait.until(() -> list.getAdapter().getCount() == 5);
        for (int i = 0; i < 5; i++) {
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_dialog_account_name);
            assertEquals(((EmployeeInfo) list.getAdapter().getItem(i)).name, name.getText().toString());
        }
    }

    @Test
    public void employeeAndCustomerSearchesSendTheirTextAsOneValue() {
        Backend.signIn("wangwu", "654321");
        // Index 0 holds the employee answer and index 1 the customer answer, chosen by tag. A
        // failure stores the NetException instead, so the later cast fails the test.
        final Object[] found = new Object[2];
        NetRequestListenerImps listener = new NetRequestListenerImps() {
            protected void onNetSuccess(String tag, Object result) { found[tag.equals("employee") ? 0 : 1] = result; }
            protected void onNetFailure(String tag, NetException e) { found[tag.equals("employee") ? 0 : 1] = e; }
        };
        MyNetUtils.employee(listener, "小梅", "employee");
        // The trailing space is part of the single value sent, and the answer must hold exactly
        // two customers.
        MyNetUtils.customer(listener, "上海 ", "customer");
        Wait.until(() -> found[0] != null && found[1] != null);
        assertEquals("孙小梅", ((List<EmployeeInfo>) found[0]).get(0).name);
        assertEquals(2, ((List<CustomerInfo>) found[1]).size());
    }

    @Test
    public void everyDaoSessionUsesTheOneOpenDatabase() {
        // Two separate calls must give back the very same database object, not merely equal ones.
        assertSame(DaoUtils.getDaoSession(RuntimeEnvironment.getApplication()).getDatabase(),
                DaoUtils.getDaoSession(RuntimeEnvironment.getApplication()).getDatabase());
    }
}
