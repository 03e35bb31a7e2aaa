/*
 * Shows the user's created tasks as two swipeable list pages, keyed "PAGER_ING" and "PAGER_DONE",
 * and binds the pager to a radio group. Data moves in a loop: a page asks for data through
 * onRequestFresh, the fragment forwards the request to the controller built in the constructor,
 * and the controller calls back postTaskIngList, postTaskDoneList or postTaskLoadingFailure, which
 * hand the result to the adapter under the same tag. Tapping an item comes back through goDetails,
 * which opens the details screen with a request code, and when that screen returns the details
 * result code the visible page reloads.
 */
package talvonia.com.cn.profitfieldworker.fragment.created.imps;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.app.baseframework.base.plugin.ViewFinder;
import com.app.baseframework.util.activityswitch.AcSwitchBean;

import java.util.List;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.activity.details.imps.DetailsActivity;
import talvonia.com.cn.profitfieldworker.activity.main.define.IViewMainPage;
import talvonia.com.cn.profitfieldworker.common.adapter.pager.AbsListPageAdapter;
import talvonia.com.cn.profitfieldworker.common.adapter.pager.util.ViewPagerUtil;
import talvonia.com.cn.profitfieldworker.common.base.ProfitBaseFragment;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleDirect;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleType;
import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;
import talvonia.com.cn.profitfieldworker.common.value.ConstantValue;
import talvonia.com.cn.profitfieldworker.fragment.created.adapter.CreatedPagerAdapter;
import talvonia.com.cn.profitfieldworker.fragment.created.define.ICtrlCreatedTask;
import talvonia.com.cn.profitfieldworker.fragment.created.define.IViewCreatedTask;

/**
 * 创建的任务
 */
public class CreateFragment extends ProfitBaseFragment implements IViewCreatedTask, AbsListPageAdapter.OnRequestFreshData {

    /**
     * Menu id given to the left title button and matched in onMenuClick, so both places must use
     * this same string.
     */
    private static final String OPEN_DRAWER = "open_drawer";

    @ViewFinder(R.id.rg_created)
    private RadioGroup mRadioGroup;

    @ViewFinder(R.id.pager_created)
    private ViewPager mViewPager;

    private CreatedPagerAdapter mPagerAdapter;

    private Handler handler = new Handler();

    /**
     * Created in the constructor, so it exists before any view callback can ask for data.
     */
    private ICtrlCreatedTask mPresent = null;

    private ViewPagerUtil viewBinding = null;

    public CreateFragment() {
        // The controller builds its own model, so the whole view, controller and model chain is
        // wired here.
        mPresent = new CtrlCreatedTaskImps(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState,
                R.layout.fragment_mycreate);
    }

    @Override
    public void betweenCreateView(View rootView) {
        super.betweenCreateView(rootView);
        // initViewPager uses mViewPager and mRadioGroup, so those fields must be set by the time
        // super.betweenCreateView returns.
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        onShowCenterTitle(R.string.title_mycreate);
        onShowTitleButton(R.drawable.ic_bar_drawer, TitleDirect.LEFT,
                TitleType.IMG, OPEN_DRAWER);
        initViewPager();
    }

    private void initViewPager() {
        mPagerAdapter = new CreatedPagerAdapter();
        mPagerAdapter.setIViewCreatedTask(this);
        mPagerAdapter.setOnRequestFreshData(this);
        // These two tag strings name the pages, and the same strings appear in postTaskIngList,
        // postTaskDoneList, onRequestFresh and the model's requests. Renaming one here breaks the
        // route back to its page.
        mPagerAdapter.create(new String[]{"PAGER_ING",
                "PAGER_DONE"});
        mViewPager.setAdapter(mPagerAdapter);


        viewBinding = ViewPagerUtil.obtain();
        // Both views must already be non-null here, or the binding has nothing to link.
        viewBinding.startBinding(mViewPager, mRadioGroup);
    }

    @Override
    public void onMenuClick(String id) {
        super.onMenuClick(id);
        // Only the drawer button is handled here; any other id goes only to the base handler.
        if (id.equals(OPEN_DRAWER)) { // 打开侧滑栏
            // The cast assumes the host activity implements IViewMainPage; any other host throws
            // ClassCastException here.
            IViewMainPage viewMainPage = (IViewMainPage) getActivity();
            viewMainPage.openDrawer();
        }
    }

    @Override
    public void postTaskIngList(List<TaskInfo> taskInfoList) {
        // mPagerAdapter is null until initViewPager runs, so results that arrive before the view
        // is built are dropped.
        if (mPagerAdapter != null) {
            mPagerAdapter.setOnFreshData("PAGER_ING",
                    taskInfoList);
        }
    }

    @Override
    public void postTaskDoneList(List<TaskInfo> taskInfoList) {
        if (mPagerAdapter != null) {
            mPagerAdapter.setOnFreshData("PAGER_DONE",
                    taskInfoList);
        }
    }

    @Override
    public void postTaskLoadingFailure(String tag) {
        if (mPagerAdapter != null) {
            // The page gets a null list under the failing tag. For requests made through this
            // fragment's controller, that tag is "PAGER_ING" or "PAGER_DONE".
            mPagerAdapter.setOnFreshData(tag, null);
        }
    }

    @Override
    public void goDetails(Object data) {
        // data must be a TaskInfo, and the bundle carries it under the key "taskInfo".
        TaskInfo taskInfo = (TaskInfo) data;
        Bundle bundle = new Bundle();
        bundle.putSerializable("taskInfo", taskInfo);

        // Status 1 and status 2 open details, each with its own request code; any other status
        // opens nothing.
        if (taskInfo.status == TaskInfo.TASK_STATUS_UNDO) {
            openActivity(AcSwitchBean.obtain().addActivity(DetailsActivity.class)
                    .addBundle(bundle).addRequestCode(ConstantValue.ACTIVITY_RETURN_CODE_CREAT_ING));
        } else if (taskInfo.status == TaskInfo.TASK_STATUS_DONE) {
            openActivity(AcSwitchBean.obtain().addActivity(DetailsActivity.class)
                    .addBundle(bundle).addRequestCode(ConstantValue.ACTIVITY_RETURN_CODE_CREAT_DONE));
        }
    }

    @Override
    public void onRequestFresh(String tag) {
        // Unknown tags are ignored, and a null tag throws on equals.
        if (tag.equals("PAGER_ING")) {
            mPresent.getTaskIngList();
        } else if (tag.equals("PAGER_DONE")) {
            mPresent.getTaskDoneList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the details result code triggers a reload, and only of the page that is showing now, not
        // both pages.
        if (resultCode == ConstantValue.ACTIVITY_RETURN_RESULT_DETAILS) {
            // getCurrentItem gives the page index (for example, 1 while the second page shows),
            // and the adapter reloads only that index.
            mPagerAdapter.setRefreshCurrentPage(mViewPager.getCurrentItem());
        }
    }


}
