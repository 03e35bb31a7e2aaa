/*
 * Screen that lists customers and returns the one the user taps to the activity that started it.
 * Half a second after creation, a posted runnable asks the controller for the list, and the
 * controller's callback stores it in customerInfos and fills the adapter. Search and cancel-search
 * both refilter the adapter from that stored list. Tapping a row or the cancel title button
 * finishes the screen, and only a tapped row returns a customer as the result.
 */
package talvonia.com.cn.profitfieldworker.activity.customer.imps;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.baseframework.base.plugin.ActivityFinder;
import com.app.baseframework.base.plugin.ViewFinder;
import com.app.baseframework.util.activityswitch.AcFinishBean;

import java.util.ArrayList;
import java.util.List;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.activity.customer.define.ICtrlCustomer;
import talvonia.com.cn.profitfieldworker.activity.customer.define.IViewCustomer;
import talvonia.com.cn.profitfieldworker.common.adapter.dialog.CustomerAdapter;
import talvonia.com.cn.profitfieldworker.common.base.ProfitBaseActivity;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleDirect;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleType;
import talvonia.com.cn.profitfieldworker.common.info.CustomerInfo;
import talvonia.com.cn.profitfieldworker.common.value.ConstantValue;
import talvonia.com.cn.profitfieldworker.common.view.SearchView;

@ActivityFinder(R.layout.activity_customer_list)
public class CustomerListActivity extends ProfitBaseActivity implements IViewCustomer, AdapterView.OnItemClickListener, SearchView.SearchViewListener {

    /**
     * Tag given to the right title button, and matched in onMenuClick to tell that the cancel
     * button was pressed.
     */
    private final String CANCEL = "cancel";

    private ICtrlCustomer mCtrl;

    private CustomerAdapter customerAdapter;

    /**
     * Full unfiltered list; it starts empty, so a search before the load finishes matches nothing,
     * and postCustomerList replaces it.
     */
    List<CustomerInfo> customerInfos = new ArrayList<CustomerInfo>();

    @ViewFinder(R.id.lv_select_customer)
    private ListView mListView;

    private SearchView searchView;

    private Handler handler = new Handler();
    /**
     * Runs on the main thread through handler, and is kept in a field so onDestroy can remove it
     * if the screen closes before the 500 ms delay ends.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mCtrl.getCustomerList();
        }
    };

    public CustomerListActivity() {
        // The controller is built in the constructor, before onCreate, so it already exists when
        // the delayed runnable fires.
        mCtrl = new CtrlCustomerImps(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // initView runs first because postCustomerList needs customerAdapter; the load itself is
        // deferred 500 ms through the handler.
        handler.postDelayed(mRunnable, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable keeps a load from starting after the screen is gone.
        handler.removeCallbacks(mRunnable);
    }

    private void initView() {
        onShowCenterTitle(R.string.title_customer);
        onShowTitleButton(R.string.btn_cancel, TitleDirect.RIGHT, TitleType.TEXT, CANCEL);
        searchView = (SearchView) findViewById(R.id.customer_search);
        searchView.setSearchViewListener(this);

        // The adapter starts with no data (null), and rows appear once postCustomerList calls
        // setDataFresh.
        customerAdapter = new CustomerAdapter(this, null, R.layout.item_customer);
        mListView.setAdapter(customerAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onMenuClick(String id) {
        super.onMenuClick(id);
        // Only the cancel tag finishes the screen here, and it sets no result intent or result
        // code.
        if (id.equals(CANCEL)) {
            finishActivity(AcFinishBean.obtain());
        }
    }

    @Override
    public void postCustomerList(List<CustomerInfo> customerInfos) {
        this.customerInfos = customerInfos;
        customerAdapter.setDataFresh(customerInfos);
    }


    @Override
    public void selectCustomer(CustomerInfo customerInfo) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The key "customerInfo" is the one CtrlDetailsImps reads back with getSerializable.
        bundle.putSerializable("customerInfo", customerInfo);
        intent.putExtras(bundle);
        // CtrlDetailsImps checks for this result code when a customer is picked.
        finishActivity(AcFinishBean.obtain().addResultIntent(intent).addResultCode(ConstantValue.ACTIVITY_RETURN_RESULT_CUSTOMER));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards against a position beyond the adapter's current count, e.g. position 5 while a
        // search has left 3 rows; getItem reads from the adapter's current, possibly filtered,
        // rows.
        if (customerAdapter.getCount() > position) {
            CustomerInfo customerInfo = (CustomerInfo) customerAdapter.getItem(position);
            selectCustomer(customerInfo);
        }
    }

    @Override
    public void onSearch(String value) {
        // Filters from the stored full list each time, not from the adapter's current rows, so
        // both narrowing and widening a query work.
        customerAdapter.setDataSearch(customerInfos, value);
    }

    @Override
    public void onCancelSearch() {
        // Restores the full list saved by postCustomerList; the empty key also clears the highlight.
        customerAdapter.setDataSearch(customerInfos, "");
    }
}
