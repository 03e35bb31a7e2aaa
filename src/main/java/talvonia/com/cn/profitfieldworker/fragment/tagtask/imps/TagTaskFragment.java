/*
 * Fragment showing the tag task list and wiring it to CtrlTagTaskImps. Setup in betweenCreateView
 * adds a drawer title button, the new-task button and a ListAdapterBean; when that bean asks for
 * data through onRequestFresh the controller fetches, and postTaskList or iNetFailure feed the
 * result back into the bean. Tapping an item opens DetailsActivity and the new button opens
 * CreatActivity, both with the same request code, and a matching result code on return makes the
 * bean refresh.
 */
package talvonia.com.cn.profitfieldworker.fragment.tagtask.imps;

import android.content.Intent;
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
import talvonia.com.cn.profitfieldworker.common.adapter.StarTaskAdapter;
import talvonia.com.cn.profitfieldworker.common.adapter.pager.AbsListPageAdapter;
import talvonia.com.cn.profitfieldworker.common.adapter.pager.bean.ListAdapterBean;
import talvonia.com.cn.profitfieldworker.common.base.ProfitBaseFragment;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleDirect;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleType;
import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;
import talvonia.com.cn.profitfieldworker.common.value.ConstantValue;
import talvonia.com.cn.profitfieldworker.fragment.tagtask.define.ICtrlTagTask;
import talvonia.com.cn.profitfieldworker.fragment.tagtask.define.IViewTagTask;

public class TagTaskFragment extends ProfitBaseFragment implements IViewTagTask, ListAdapterBean.OnItemClickListener,
        AbsListPageAdapter.OnRequestFreshData {

    /**
     * Tag given to the left title button and checked in onMenuClick to open the drawer.
     */
    private static final String OPEN_DRAWER = "open_drawer";

    private Button mNewCreat;
    @ViewFinder(R.id.relative_done_content)
    private ViewGroup vg_content;

    ListAdapterBean mListAdapterBean = null;
    /**
     * Created at field initialisation, so the controller and its model exist before any view
     * callback can ask for data.
     */
    private ICtrlTagTask mCtrl = new CtrlTagTaskImps(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_startask);
    }

    @Override
    public void betweenCreateView(View view) {
        super.betweenCreateView(view);
        onShowTitleButton(R.drawable.ic_bar_drawer, TitleDirect.LEFT, TitleType.IMG, OPEN_DRAWER);
        // The button is looked up by hand here, unlike vg_content, which carries the ViewFinder
        // annotation.
        mNewCreat = (Button) view.findViewById(R.id.btn_new_creat);
        mNewCreat.setOnClickListener(this);
        initListAdapterBean();
    }

    private void initListAdapterBean() {
        mListAdapterBean = ListAdapterBean.obtain();
        // The adapter is created with null data; rows reach the bean later through onloadData from
        // postTaskList.
        mListAdapterBean.init("STAR_TAG", vg_content,
                new StarTaskAdapter(getActivity(), null, R.layout.item_startask), true);
        mListAdapterBean.setOnItemClickListener(this);
        mListAdapterBean.setOnRequestFreshDataListener(this);
    }

    @Override
    public void onMenuClick(String tag) {
        super.onMenuClick(tag);
        // tag.equals needs a non-null tag; only the drawer tag is handled, and the host activity
        // must implement IViewMainPage or the cast throws.
        if (tag.equals(OPEN_DRAWER)) {
            ((IViewMainPage) getActivity()).openDrawer();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_new_creat:
                // Started with a request code, but onActivityResult below checks only the result
                // code.
                openActivity(AcSwitchBean.obtain().addActivity(CreatActivity.class).addRequestCode(ConstantValue.ACTIVITY_RETURN_CODE_STARTAG));
                break;
            default:
                break;
        }
    }

    @Override
    public void postTaskList(String tag, List<TaskInfo> taskInfos) {
        // Success path from the controller, which has already swapped a null list for an empty
        // one.
        mListAdapterBean.onloadData(taskInfos);
    }

    @Override
    public void iNetFailure(String tag, String exception) {
        // On failure the bean still gets an onloadData call, with null, followed by a toast.
        mListAdapterBean.onloadData(null);
        iShowToast(R.string.toast_get_task_failure);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id, Object item) {
        // The item is cast to TaskInfo and sent whole as a Serializable extra under the key
        // taskInfo.
        TaskInfo mTaskInfo = (TaskInfo) item;
        Bundle bundle = new Bundle();
        bundle.putSerializable("taskInfo", mTaskInfo);
        openActivity(AcSwitchBean.obtain().addActivity(DetailsActivity.class).addBundle(bundle).
                addRequestCode(ConstantValue.ACTIVITY_RETURN_CODE_STARTAG));
    }

    @Override
    public void onRequestFresh(String tag) {
        // The bean's tag is ignored; every refresh fetches with the fixed request tag getstarTask.
        mCtrl.getTaskList("getstarTask");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the new-task and details result codes trigger a reload, whichever activity returned
        // them; other results leave the list as it is.
        if (resultCode == ConstantValue.ACTIVITY_RETURN_RESULT_NEW_CREAT || resultCode == ConstantValue.ACTIVITY_RETURN_RESULT_DETAILS)
            mListAdapterBean.setRefresh();
    }
}
