/*
 * Client screen with two swipe-refresh pages, one for normal and one for suspended clients, in a
 * ViewPager bound to a RadioGroup. When a page asks for fresh data, the fragment calls the
 * presenter for that page's tag, and the presenter's model issues the network request. Results
 * come back through postClientNormalList, postClientSusList or postClientLoadingFailure, which
 * hand the list to the pager adapter under the same tag. The title bar's left image button opens
 * the hosting activity's drawer.
 */
package talvonia.com.cn.profitfieldworker.fragment.client.imps;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.app.baseframework.base.plugin.ViewFinder;

import java.util.List;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.activity.main.define.IViewMainPage;
import talvonia.com.cn.profitfieldworker.common.adapter.pager.AbsListPageAdapter;
import talvonia.com.cn.profitfieldworker.common.adapter.pager.util.ViewPagerUtil;
import talvonia.com.cn.profitfieldworker.common.base.ProfitBaseFragment;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleDirect;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleType;
import talvonia.com.cn.profitfieldworker.common.info.Client;
import talvonia.com.cn.profitfieldworker.fragment.client.adapter.ClientPagerAdapter;
import talvonia.com.cn.profitfieldworker.fragment.client.define.ICtrlClient;
import talvonia.com.cn.profitfieldworker.fragment.client.define.IViewClient;

public class ClientFragment extends ProfitBaseFragment implements IViewClient, AbsListPageAdapter.OnRequestFreshData {

    /**
     * Tag of the drawer title button, matched in onMenuClick.
     */
    private static final String OPEN_DRAWER = "open_drawer";

    @ViewFinder(R.id.pager_client)
    private ViewPager mViewPager;
    @ViewFinder(R.id.rg_client)
    private RadioGroup mRadioGroup;

    private ViewPagerUtil viewBinding = null;

    private ClientPagerAdapter mPagerAdapter;
    private ICtrlClient mPresent;

    public ClientFragment() {
        super();
        // Creating the presenter also creates its model, so the whole request chain exists before
        // any view is built.
        mPresent = new CtrlClientImps(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_client);
    }

    @Override
    public void betweenCreateView(View rootView) {
        super.betweenCreateView(rootView);
        // initView uses mViewPager and mRadioGroup, so it has to run after those fields are bound.
        initView();
    }

    private void initView() {
        onShowCenterTitle("客户");
        onShowTitleButton(R.drawable.ic_bar_drawer, TitleDirect.LEFT, TitleType.IMG, OPEN_DRAWER);
        initViewPager();
    }

    private void initViewPager() {
        mPagerAdapter = new ClientPagerAdapter();
        // Registered before the pages are created and attached, so their refresh requests reach
        // onRequestFresh.
        mPagerAdapter.setOnRequestFreshData(this);
        // These two tags are the keys that onRequestFresh and the post methods use to address
        // pages.
        mPagerAdapter.create(new String[]{ICtrlClient.PAGER_NORMAL, ICtrlClient.PAGER_SUSPEND});
        mViewPager.setAdapter(mPagerAdapter);
        viewBinding = ViewPagerUtil.obtain();
        viewBinding.startBinding(mViewPager, mRadioGroup);
    }

    @Override
    public void onMenuClick(String menuTag) {
        super.onMenuClick(menuTag);
        // Only the drawer button is handled here; the cast requires the hosting activity to
        // implement IViewMainPage, otherwise it throws ClassCastException.
        if (menuTag.equals(OPEN_DRAWER)) {
            ((IViewMainPage) getActivity()).openDrawer();
        }
    }

    @Override
    public void onRequestFresh(String pagerTag) {
        // Tags other than the two page tags start no request.
        if (pagerTag.equals(ICtrlClient.PAGER_NORMAL)) {
            mPresent.getClientNormalList();
        } else if (pagerTag.equals(ICtrlClient.PAGER_SUSPEND)) {
            mPresent.getClientSuspList();
        }
    }

    @Override
    public void postClientNormalList(List<Client> cs) {
        // The adapter exists only after initViewPager; results that arrive earlier are dropped.
        if (null != mPagerAdapter) {
            mPagerAdapter.setOnFreshData(ICtrlClient.PAGER_NORMAL, cs);
        }
    }

    @Override
    public void postClientSusList(List<Client> cs) {
        if (null != mPagerAdapter) {
            mPagerAdapter.setOnFreshData(ICtrlClient.PAGER_SUSPEND, cs);
        }
    }

    @Override
    public void postClientLoadingFailure(String tag) {
        if (null != mPagerAdapter) {
            // Passes null as the list, whereas the success path always delivers a non-null list
            // because CtrlClientImps substitutes an empty one.
            mPagerAdapter.setOnFreshData(tag, null);
        }
    }
}
