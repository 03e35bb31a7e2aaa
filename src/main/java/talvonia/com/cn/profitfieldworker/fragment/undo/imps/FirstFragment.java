/*
 * Fragment showing the undo task list, whose rows can be marked done or opened for details. A
 * ListAdapterBean keyed UNDO asks for data through onRequestFresh, CtrlFirstImps fetches it, and
 * postTaskList or iNetFailure hand the result back. Marking a row done shows the loading
 * indicator, records the row index in position and sends the task to the controller;
 * deleteDoneTask later hides the indicator and removes that row. Returning from the create or
 * details screen with a matching result code refreshes the list.
 */
package talvonia.com.cn.profitfieldworker.fragment.undo.imps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.app.baseframework.base.plugin.ViewFinder;
import com.app.baseframework.util.activityswitch.AcSwitchBean;

import java.util.List;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.activity.creat.imps.CreatActivity;
import talvonia.com.cn.profitfieldworker.activity.details.imps.DetailsActivity;
import talvonia.com.cn.profitfieldworker.activity.main.define.IViewMainPage;
import talvonia.com.cn.profitfieldworker.activity.settings.imps.SettingsActivity;
import talvonia.com.cn.profitfieldworker.common.adapter.UndoAdapter;
import talvonia.com.cn.profitfieldworker.common.adapter.pager.AbsListPageAdapter;
import talvonia.com.cn.profitfieldworker.common.adapter.pager.bean.ListAdapterBean;
import talvonia.com.cn.profitfieldworker.common.base.ProfitBaseFragment;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleDirect;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleType;
import talvonia.com.cn.profitfieldworker.common.device.DeviceInfo;
import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;
import talvonia.com.cn.profitfieldworker.common.value.ConstantValue;
import talvonia.com.cn.profitfieldworker.fragment.undo.define.ICtrlFirst;
import talvonia.com.cn.profitfieldworker.fragment.undo.define.IViewFirst;

public class FirstFragment extends ProfitBaseFragment implements IViewFirst, AbsListPageAdapter.OnRequestFreshData {

    /**
     * Title button tags; onMenuClick dispatches on these strings.
     */
    private static final String OPEN_DRAWER = "open_drawer";
    private static final String SETTINGS = "settings";

    @ViewFinder(R.id.btn_new_creat)
    private Button mNewCreat;
    @ViewFinder(R.id.relative_done_content)
    private ViewGroup vg_content;

    ListAdapterBean mListAdapterBean = null;
    /**
     * First element of the resolution from DeviceInfo, handed to UndoAdapter.
     */
    public int screenWidth;
    /**
     * Index of the row whose completion was sent last, shared between onItemDone and
     * deleteDoneTask; a later onItemDone overwrites it.
     */
    private int position = 0;
    /**
     * Created at field initialisation, so the controller exists before any list callback fires.
     */
    private ICtrlFirst mCtrl = new CtrlFirstImps(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_undo);
    }

    @Override
    public void betweenCreateView(View view) {
        super.betweenCreateView(view);
        initeView();
        initEvent(view);
    }

    private void initeView() {
        onShowTitleButton(R.drawable.ic_bar_drawer, TitleDirect.LEFT, TitleType.IMG, OPEN_DRAWER);
        onShowTitleButton(R.drawable.ic_bar_setting, TitleDirect.RIGHT, TitleType.IMG, SETTINGS);
    }

    private void initEvent(View view) {
        initListAdapterBean();
        mNewCreat = (Button) view.findViewById(R.id.btn_new_creat);
        mNewCreat.setOnClickListener(this);
    }

    private void initListAdapterBean() {
        // Screen width is read before the adapter is built, since the adapter takes it in its
        // constructor.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = DeviceInfo.getInstance().getResolution(wm)[0];
        // final so the anonymous listeners below can call adapter.getItem.
        final UndoAdapter adapter = new UndoAdapter(getActivity(), null, R.layout.item_undo, screenWidth);
        adapter.setOnDoneListener(new UndoAdapter.OnDoneListener() {

            @Override
            public void onItemDone(Object obj) {
                // This listener hands over the row index boxed as an Object; it is unboxed and
                // kept in position for deleteDoneTask.
                position = (int) obj;
                TaskInfo mTaskInfo = (TaskInfo) adapter.getItem(position);
                // Status 2 is set before saving, so the saved JSON carries it; it goes back once
                // sent, so a failed save leaves the local item unchanged.
                int status = mTaskInfo.status;
                mTaskInfo.status = TaskInfo.TASK_STATUS_DONE;
                ((IViewMainPage) getActivity()).iShowLoading(true);
                mCtrl.doneTask(mTaskInfo);
                mTaskInfo.status = status;
            }
        });
        adapter.setOnCheckDetailsListener(new UndoAdapter.OnCheckDetailsListener() {

            @Override
            public void onItemCheckDetails(Object object) {
                // Here the listener hands over the TaskInfo itself, not an index, and it is sent
                // whole under the key taskInfo.
                TaskInfo mTaskInfo = (TaskInfo) object;
                Bundle bundle = new Bundle();
                bundle.putSerializable("taskInfo", mTaskInfo);
                openActivity(AcSwitchBean.obtain().addActivity(DetailsActivity.class).addBundle(bundle).
                        addRequestCode(ConstantValue.ACTIVITY_RETURN_CODE_UNDO));
            }

        });
        mListAdapterBean = ListAdapterBean.obtain();
        // The key UNDO is what onRequestFresh checks for; the extra text argument is passed on as
        // is.
        mListAdapterBean.init("UNDO", vg_content, adapter, "太棒了！您完成了所有的任务", true);
        mListAdapterBean.setOnRequestFreshDataListener(this);
    }

    @Override
    public void onMenuClick(String tag) {
        super.onMenuClick(tag);
        // Drawer and settings tags are the only ones handled; the drawer branch needs a host
        // activity implementing IViewMainPage.
        if (tag.equals(OPEN_DRAWER)) {
            ((IViewMainPage) getActivity()).openDrawer();
        } else if (tag.equals(SETTINGS)) {
            openActivity(SettingsActivity.class);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_new_creat:
                // Uses the undo request code; onActivityResult checks only the result code.
                openActivity(AcSwitchBean.obtain().addActivity(CreatActivity.class).addRequestCode(ConstantValue.ACTIVITY_RETURN_CODE_UNDO));
                break;
            default:
                break;
        }
    }

    @Override
    public void postTaskList(String tag, List<TaskInfo> taskInfos) {
        mListAdapterBean.onloadData(taskInfos);
    }

    @Override
    public void iNetFailure(String tag, String exception) {
        // Tags match the literals that ModelFirstImps and onRequestFresh use; a failed completion
        // only hides the loading indicator, while a failed fetch loads null and shows a toast. Any
        // other tag is ignored.
        if (tag.equals("donetask")) {
            ((IViewMainPage) getActivity()).iShowLoading(false);
        } else if (tag.equals("getUndoTask")) {
            mListAdapterBean.onloadData(null);
            iShowToast(R.string.toast_get_task_failure);
        }
    }

    @Override
    public void onRequestFresh(String tag) {
        // Only the bean key set in initListAdapterBean triggers a fetch, always under the tag
        // getUndoTask.
        if (tag.equals("UNDO")) {
            mCtrl.getTaskList("getUndoTask");
        }
    }

    @Override
    public void deleteDoneTask(String tag) {
        ((IViewMainPage) getActivity()).iShowLoading(false);
        // Removes the row at the position saved by the most recent onItemDone.
        mListAdapterBean.delete(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either result code reloads the list, whatever the request code.
        if (resultCode == ConstantValue.ACTIVITY_RETURN_RESULT_NEW_CREAT || resultCode == ConstantValue.ACTIVITY_RETURN_RESULT_DETAILS)
            mListAdapterBean.setRefresh();
    }
}
