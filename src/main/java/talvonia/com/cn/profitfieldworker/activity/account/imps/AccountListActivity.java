/*
 * Lets the user pick an employee account from a searchable list and returns it to the caller. The
 * controller is built in the constructor. onCreate sets up the title, search box and adapter, then
 * loads employees 500 ms later through the controller, which calls back postEmployeeList. A tap
 * hands the row's employee to selectAccount, which finishes with it as the result. The title
 * cancel button finishes without one.
 */
package talvonia.com.cn.profitfieldworker.activity.account.imps;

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
import talvonia.com.cn.profitfieldworker.activity.account.define.ICtrlAccount;
import talvonia.com.cn.profitfieldworker.activity.account.define.IViewAccount;
import talvonia.com.cn.profitfieldworker.common.adapter.dialog.AccountAdapter;
import talvonia.com.cn.profitfieldworker.common.base.ProfitBaseActivity;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleDirect;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleType;
import talvonia.com.cn.profitfieldworker.common.info.EmployeeInfo;
import talvonia.com.cn.profitfieldworker.common.value.ConstantValue;
import talvonia.com.cn.profitfieldworker.common.view.SearchView;

@ActivityFinder(R.layout.activity_account_list)
public class AccountListActivity extends ProfitBaseActivity implements IViewAccount, AdapterView.OnItemClickListener, SearchView.SearchViewListener {

    @ViewFinder(R.id.lv_select_account)
    private ListView mListView;


    private final String CANCEL = "cancel";

    private ICtrlAccount mCtrl;

    private AccountAdapter accountAdapter;

    /**
     * Full list from the last load. Both search callbacks filter from this list, not from what the
     * adapter currently shows.
     */
    List<EmployeeInfo> employeeInfos = new ArrayList<>();

    private SearchView searchView;

    private Handler handler = new Handler();

    /**
     * Posted in onCreate and removed in onDestroy, so a load still waiting when the screen closes
     * does not start.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mCtrl.getEmployeeList();
        }
    };


    public AccountListActivity() {
        // Created here rather than in onCreate, so mCtrl is set before onCreate posts mRunnable.
        mCtrl = new CtrlAccountImps(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Loading starts 500 ms after creation and runs on the main thread through handler.
        handler.postDelayed(mRunnable, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(mRunnable);
    }

    private void initView() {
        onShowCenterTitle(R.string.title_account);
        onShowTitleButton(R.string.btn_cancel, TitleDirect.RIGHT, TitleType.TEXT, CANCEL);


        searchView = (SearchView) findViewById(R.id.account_search);
        searchView.setSearchViewListener(this);

        // Starts with no data until postEmployeeList fills it.
        accountAdapter = new AccountAdapter(this, null, R.layout.item_account);
        mListView.setAdapter(accountAdapter);

        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onMenuClick(String id) {
        super.onMenuClick(id);
        if (id.equals(CANCEL)) {
            finishActivity(AcFinishBean.obtain());
        }
    }

    @Override
    public void postEmployeeList(List<EmployeeInfo> employeeInfos) {
        // The list is stored as well as shown, so onSearch can filter the full list later.
        this.employeeInfos = employeeInfos;
        accountAdapter.setDataFresh(employeeInfos);
    }

    @Override
    public void selectAccount(EmployeeInfo employeeInfo) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("employeeInfo", employeeInfo);
        intent.putExtras(bundle);
        // The caller must match this result code and read the "employeeInfo" extra.
        finishActivity(AcFinishBean.obtain().addResultIntent(intent).addResultCode(ConstantValue.ACTIVITY_RETURN_RESULT_ACCOUNT));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or beyond the adapter's count are ignored.
        if (accountAdapter.getCount() > position) {
            EmployeeInfo employeeInfo = (EmployeeInfo) accountAdapter.getItem(position);
            selectAccount(employeeInfo);
        }

    }

    @Override
    public void onSearch(String searchKey) {
        // Example: with 20 loaded employees, each key filters those same 20, so narrowing and then
        // widening the key brings rows back.
        accountAdapter.setDataSearch(employeeInfos, searchKey);
    }

    @Override
    public void onCancelSearch() {
        // An empty key also clears the highlight, which no longer matches every name.
        accountAdapter.setDataSearch(employeeInfos, "");
    }
}
