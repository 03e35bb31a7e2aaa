/*
 * Opens the client entry of the main page, checks the two customer lists in its pager, then opens
 * one customer's detail screen. page finds the list inside a pager page. row builds one adapter
 * row to read a single field. texts flattens a detail section into one string. The expected counts
 * and texts are those that Backend returns for the signed-in account.
 */
package talvonia.com.cn.profitfieldworker.fragment.client.imps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.activity.client.imps.ClientDetailActivity;
import talvonia.com.cn.profitfieldworker.activity.main.imps.MainPageActivity;
import testsupport.Backend;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class ClientFragmentTest {

    /** 客户页两个标签按状态列出客户，点一行打开该客户的详情。 */
    @Test
    public void tabsListCustomersByStateAndRowOpensDetail() {
        Backend.signIn("zhangsan", "123456");
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        main.findViewById(R.id.view_slide_menu_client).performClick();
        // The pager exists only once the client fragment is in place, so the test waits for its id
        // to be found.
        Wait.until(() -> main.findViewById(R.id.pager_client) != null);
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager_client);
        ListView normal = page(pager, 0), suspended = page(pager, 1);
        // Waits until both lists have loaded: three rows on the first page and one on the second.
        Wait.until(() -> normal.getAdapter().getCount() == 3 && suspended.getAdapter().getCount() == 1);
        assertEquals("明达商贸", row(normal, 0, R.id.tv_business));
        assertEquals("负责人:李四", row(normal, 1, R.id.tv_account_name));
        assertEquals("代理报税", row(suspended, 0, R.id.tv_agrementType));

        main.findViewById(R.id.rb_client_second).performClick();
        assertEquals(1, pager.getCurrentItem());
        // performItemClick with a null view, position 0 and id 0 goes to the list's item click
        // listener, which starts the detail screen.
        suspended.performItemClick(null, 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ClientDetailActivity.class.getName(), intent.getComponent().getClassName());

        // Builds the detail screen from the intent the list started, so it receives the same
        // extras.
        ClientDetailActivity detail = Robolectric.buildActivity(ClientDetailActivity.class, intent).setup().get();
        // Waits for the company section to fill before the full text is compared.
        Wait.until(() -> texts(detail.findViewById(R.id.linear_clientdetail_company)).contains("南京远航物流有限公司"));
        // Each label is followed by its value, and every non-empty text ends with "|".
        assertEquals("远航物流|责任人|张三|客户编号|KH-0003|增值税|一般纳税人|客户状态|3|企业类型|交通运输|企业全名|"
                + "南京远航物流有限公司|企业税号|91320100MA1M000003|企业老板|周远航|企业老板手机|13800000003|详细地址|"
                + "南京市江宁区秣陵街道8号|原凭证交接方式|客户自送|发票单张限额|100万元|收入上限|2000万元|",
                texts(detail.findViewById(R.id.linear_clientdetail_company)));
        assertEquals("服务协议|代理记账|无|代理报税|一般纳税人申报|代理开票|代理开票|付费周期|按月|付费时间|每月5日前|",
                texts(detail.findViewById(R.id.linear_clientdetail_contract)));
    }

    private static ListView page(ViewPager pager, int index) {
        // Each pager page holds its list under the shared id lv_created_adapter.
        return (ListView) pager.getChildAt(index).findViewById(R.id.lv_created_adapter);
    }

    private static String row(ListView list, int position, int id) {
        // getView with a null convertView builds a new row from the adapter instead of returning
        // the one on screen.
        View view = list.getAdapter().getView(position, null, list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The non-empty texts under a view, in order, each followed by "|". */
    private static String texts(View view) {
        // Any TextView subclass counts as well; empty text adds nothing. For example, children
        // with texts "a", "" and "b" give "a|b|".
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            return text.isEmpty() ? "" : text + "|";
        }
        StringBuilder out = new StringBuilder();
        // Views that are neither a TextView nor a ViewGroup add nothing. Children are visited
        // depth first, in child order.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(texts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }
}
