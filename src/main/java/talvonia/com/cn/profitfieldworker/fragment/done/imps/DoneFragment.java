/*
 * Shows a single list of finished tasks in the content area, plus a button that opens the
 * create-task screen. The list helper built in initListAdapterBean asks for data through
 * onRequestFresh, and the fragment then asks the controller. The answer comes back to
 * postTaskList, or to iNetFailure on error, and both load the result into the helper. Tapping an
 * item opens the details screen with that task.
 */
package talvonia.com.cn.profitfieldworker.fragment.done.imps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import com.app.baseframework.base.plugin.ViewFinder;
import com.app.baseframework.util.activityswitch.AcSwitchBean;

import java.util.List;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.activity.creat.imps.CreatActivity;
import talvonia.com.cn.profitfieldworker.activity.details.imps.DetailsActivity;
import talvonia.com.cn.profitfieldworker.activity.main.define.IViewMainPage;
import talvonia.com.cn.profitfieldworker.common.adapter.DoneAdapter;
import talvonia.com.cn.profitfieldworker.common.adapter.pager.AbsListPageAdapter;
import talvonia.com.cn.profitfieldworker.common.adapter.pager.bean.ListAdapterBean;
import talvonia.com.cn.profitfieldworker.common.base.ProfitBaseFragment;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleDirect;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleType;
import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;
import talvonia.com.cn.profitfieldworker.fragment.done.define.ICtrlDone;
import talvonia.com.cn.profitfieldworker.fragment.done.define.IViewDone;

/**
 * 已完成的任务
 */
public class DoneFragment extends ProfitBaseFragment implements IViewDone,
        ListAdapterBean.OnItemClickListener,
        AbsListPageAdapter.OnRequestFreshData {

    /**
     * Menu id given to the left title button and matched in onMenuClick.
     */
    private static final String OPEN_DRAWER = "open_drawer";
    // 新建任务
    private Button mNewCreat;

    @ViewFinder(R.id.relative_done_content)
    private ViewGroup vg_content;

    ListAdapterBean mListAdapterBean = null;

    /**
     * Built during field initialization, before any view exists, and the controller builds its
     * model in turn.
     */
    private ICtrlDone mCtrl = new CtrlDoneImps(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState,
                R.layout.fragment_donetask);
    }

    @Override
    public void betweenCreateView(View rootView) {
        super.betweenCreateView(rootView);

        onShowTitleButton(R.drawable.ic_bar_drawer, TitleDirect.LEFT,
                TitleType.IMG, OPEN_DRAWER);
        // Looked up by hand from the root view, unlike vg_content, and its clicks go to onClick
        // below.
        mNewCreat = (Button) rootView.findViewById(R.id.btn_new_creat);
        mNewCreat.setOnClickListener(this);

        // initListAdapterBean passes vg_content, so that field must be set by this point.
        initListAdapterBean();
    }

    private void initListAdapterBean() {
        mListAdapterBean = ListAdapterBean.obtain();
        // DoneAdapter starts with no list passed in, and rows arrive later through onloadData.
        mListAdapterBean.init("DONE", vg_content,
                new DoneAdapter(getActivity(), null, R.layout.item_done), true);
        mListAdapterBean.setOnItemClickListener(this);
        mListAdapterBean.setOnRequestFreshDataListener(this);
    }

    @Override
    public void onMenuClick(String id) {
        super.onMenuClick(id);
        if (id.equals(OPEN_DRAWER)) { // 打开侧滑栏
            IViewMainPage viewMainPage = (IViewMainPage) getActivity();
            viewMainPage.openDrawer();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the create button is handled; other ids do nothing beyond the base handler.
        switch (v.getId()) {
            case R.id.btn_new_creat:
                openActivity(AcSwitchBean.obtain().addActivity(
                        CreatActivity.class));
                break;
        }
    }

    @Override
    public void postTaskList(String tag, List<TaskInfo> taskInfos) {
        // The tag is ignored because this fragment has only one list.
        mListAdapterBean.onloadData(taskInfos);
    }

    @Override
    public void iNetFailure(String tag, String reason) {
        // The list is loaded with null, and the reason text is not shown; the user sees a fixed
        // string resource instead.
        mListAdapterBean.onloadData(null);
        iShowToast(R.string.toast_get_task_failure);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id, Object data) {

        TaskInfo taskInfo = (TaskInfo) data;
        Bundle bundle = new Bundle();
        bundle.putSerializable("taskInfo", taskInfo);

        // Unlike the created-tasks screen, no request code is set here, so this fragment does not
        // react when details closes.
        openActivity(AcSwitchBean.obtain()
                .addActivity(DetailsActivity.class).addBundle(bundle));
    }

    @Override
    public void onRequestFresh(String tag) {
        // The incoming tag is not used. Every refresh queries with "getdoneTask", and that string
        // returns as the tag in postTaskList and iNetFailure.
        mCtrl.getTaskList("getdoneTask");
    }
}
