/*
 * Shows one customer's details as two sections of labelled rows, one for the company and one for
 * the service contract. The constructor creates the controller, which creates its model, so all
 * three exist before onCreate. onCreate builds an observer holding one text row per field and then
 * gives the intent extras to the controller. The controller reads the customer id and asks the
 * model to load that customer. A successful load comes back through postClientDetail, which passes
 * the detail to the observer. A failed load is shown to the user as a toast by the controller.
 */
package talvonia.com.cn.profitfieldworker.activity.client.imps;

import android.os.Bundle;
import android.view.ViewGroup;

import com.app.baseframework.base.plugin.ActivityFinder;
import com.app.baseframework.base.plugin.ViewFinder;
import com.app.baseframework.util.activityswitch.AcFinishBean;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.activity.client.define.ICtrlClientDetail;
import talvonia.com.cn.profitfieldworker.activity.client.define.IViewClientDetail;
import talvonia.com.cn.profitfieldworker.common.base.ProfitBaseActivity;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleDirect;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleType;
import talvonia.com.cn.profitfieldworker.common.info.ClientDetail;
import talvonia.com.cn.profitfieldworker.common.util.mvvm.imps.ClientTextView;
import talvonia.com.cn.profitfieldworker.common.util.mvvm.imps.ObsClientInfoImp;

@ActivityFinder(R.layout.activity_clientdetail)
public class ClientDetailActivity extends ProfitBaseActivity implements IViewClientDetail {

    /**
     * Tag given to the left title button; onMenuClick compares the clicked key against it to close
     * the screen.
     */
    private static final String QUIT = "quit";
    /**
     * Created in the constructor rather than in onCreate, so the controller and its model already
     * exist when onCreate parses the extras.
     */
    private ICtrlClientDetail mPresent = null;

    /**
     * Created in initView; postClientDetail pushes each loaded detail into it.
     */
    private ObsClientInfoImp mObserver;

    /**
     * Bound through ViewFinder to the company section of the layout; initView registers no company
     * rows when this is null.
     */
    @ViewFinder(R.id.linear_clientdetail_company)
    ViewGroup linear_clientdetail_company;

    /**
     * Bound through ViewFinder to the contract section; initView registers no contract rows when
     * this is null.
     */
    @ViewFinder(R.id.linear_clientdetail_contract)
    ViewGroup linear_clientdetail_contract;

    public ClientDetailActivity() {
        mPresent = new CtrlClientDetailImps(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before the extras are parsed, because parsing can start the load whose
        // result postClientDetail hands to mObserver, and initView is what creates mObserver.
        initView();
        mPresent.iStartParserBundle(getIntent().getExtras());
    }

    private void initView(){
        onShowCenterTitle(R.string.title_clientdetail);
        onShowTitleButton(R.drawable.ic_bar_return, TitleDirect.LEFT, TitleType.IMG, QUIT);

        // The rows registered on this observer below are the ones that setChange later receives a
        // detail for.
        mObserver = new ObsClientInfoImp();

        if (linear_clientdetail_company !=null){
            // Each builder gets its section and a key naming the value it shows. It can also get a
            // title, an icon, or a numeric type whose meaning lies in ClientTextView. Rows without
            // setType keep the builder's default type.
            mObserver.addNotifyObserver(new ClientTextView.Builder(linear_clientdetail_company)
                    .setKey("customerName")
                    .setType(-2)
                    .create());

            mObserver.addNotifyObserver(new ClientTextView.Builder(linear_clientdetail_company)
                    .setTitle("责任人").setKey("accountName").setType(1)
                    .create());

            mObserver.addNotifyObserver(new ClientTextView.Builder(linear_clientdetail_company)
                    .setTitle("客户编号").setKey("customerNo")
                    .create());

            mObserver.addNotifyObserver(new ClientTextView.Builder(linear_clientdetail_company)
                    .setTitle("增值税").setKey("taxStandard")
                    .create());

            mObserver.addNotifyObserver(new ClientTextView.Builder(linear_clientdetail_company)
                    .setTitle("客户状态").setKey("status")
                    .create());

            mObserver.addNotifyObserver(new ClientTextView.Builder(linear_clientdetail_company)
                    .setTitle("企业类型").setKey("industryCategory")
                    .create());

            mObserver.addNotifyObserver(new ClientTextView.Builder(linear_clientdetail_company)
                    .setTitle("企业全名").setKey("customerFullName")
                    .create());

            mObserver.addNotifyObserver(new ClientTextView.Builder(linear_clientdetail_company)
                    .setTitle("企业税号").setKey("taxNo")
                    .create());

            mObserver.addNotifyObserver(new ClientTextView.Builder(linear_clientdetail_company)
                    .setTitle("企业老板").setKey("contacter")
                    .create());

            // This row, keyed mobile, is the only one given the call icon.
            mObserver.addNotifyObserver(new ClientTextView.Builder(linear_clientdetail_company)
                    .setTitle("企业老板手机").setKey("mobile")
                    .setIcon(R.drawable.ic_btn_call)
                    .create());

            mObserver.addNotifyObserver(new ClientTextView.Builder(linear_clientdetail_company)
                    .setTitle("详细地址").setKey("address")
                    .create());

            mObserver.addNotifyObserver(new ClientTextView.Builder(linear_clientdetail_company)
                    .setTitle("原凭证交接方式").setKey("billTransferType")
                    .create());

            mObserver.addNotifyObserver(new ClientTextView.Builder(linear_clientdetail_company)
                    .setTitle("发票单张限额").setKey("invoiceSheetLimit")
                    .create());

            mObserver.addNotifyObserver(new ClientTextView.Builder(linear_clientdetail_company)
                    .setTitle("收入上限").setKey("incomeLimit")
                    .setType(2)
                    .create());
        }

        if (linear_clientdetail_contract !=null){
            // The contract section opens with a row that has a title and type -1 but no key,
            // unlike every other row registered here.
            mObserver.addNotifyObserver(new ClientTextView.Builder(linear_clientdetail_contract)
                    .setTitle("服务协议")
                    .setType(-1)
                    .create());

            mObserver.addNotifyObserver(new ClientTextView.Builder(linear_clientdetail_contract)
                    .setTitle("代理记账").setKey("agreementJournal").setType(1)
                    .create());

            mObserver.addNotifyObserver(new ClientTextView.Builder(linear_clientdetail_contract)
                    .setTitle("代理报税").setKey("agreementTax")
                    .create());

            mObserver.addNotifyObserver(new ClientTextView.Builder(linear_clientdetail_contract)
                    .setTitle("代理开票").setKey("agreement")
                    .create());

            mObserver.addNotifyObserver(new ClientTextView.Builder(linear_clientdetail_contract)
                    .setTitle("付费周期").setKey("chargePeriod")
                    .create());

            mObserver.addNotifyObserver(new ClientTextView.Builder(linear_clientdetail_contract)
                    .setTitle("付费时间").setKey("chargeTime")
                    .setType(2)
                    .create());

        }



    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onMenuClick(String key) {
        // The key must be non-null; only the QUIT tag closes the screen, and other keys are
        // ignored.
        if(key.equals(QUIT)) {
            finishActivity(AcFinishBean.obtain());
        }
    }

    @Override
    public void postClientDetail(ClientDetail clientDetail) {
        // Called by the controller once the detail loads, and hands it to the observer holding the
        // rows registered in initView.
        mObserver.setChange(clientDetail);
    }
}
