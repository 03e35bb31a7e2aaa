/*
 * Lists the task types a user can create and opens the detail screen in create mode for the chosen
 * one. The list bean asks for data through onRequestFresh with the NEW_CREATE tag, and the
 * controller then fetches the types. The types arrive through refreshTaskTypes, or refreshFailure
 * when the fetch fails. Tapping a type builds a TaskInfo carrying its id and name and opens
 * DetailsActivity with a request code. When that screen returns the details result code, this
 * screen finishes with its own result code.
 */
package talvonia.com.cn.profitfieldworker.activity.creat.imps;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.app.baseframework.base.plugin.ActivityFinder;
import com.app.baseframework.base.plugin.ViewFinder;
import com.app.baseframework.util.activityswitch.AcFinishBean;
import com.app.baseframework.util.activityswitch.AcSwitchBean;

import java.util.List;

import talvonia.com.cn.profitfieldworker.R;
import talvonia.com.cn.profitfieldworker.activity.creat.define.ICtrlCreat;
import talvonia.com.cn.profitfieldworker.activity.creat.define.IViewCreat;
import talvonia.com.cn.profitfieldworker.activity.details.imps.DetailsActivity;
import talvonia.com.cn.profitfieldworker.common.adapter.TaskCreateAdapter;
import talvonia.com.cn.profitfieldworker.common.adapter.pager.AbsListPageAdapter;
import talvonia.com.cn.profitfieldworker.common.adapter.pager.bean.ListAdapterBean;
import talvonia.com.cn.profitfieldworker.common.base.ProfitBaseActivity;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleDirect;
import talvonia.com.cn.profitfieldworker.common.base.title.TitleType;
import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;
import talvonia.com.cn.profitfieldworker.common.info.TaskType;
import talvonia.com.cn.profitfieldworker.common.value.ConstantValue;

@ActivityFinder(R.layout.activity_creat)
public class CreatActivity extends ProfitBaseActivity implements IViewCreat, ListAdapterBean.OnItemClickListener, AbsListPageAdapter.OnRequestFreshData {

    /**
     * Bound through ViewFinder to the container into which the list bean places its list.
     */
    @ViewFinder(R.id.linear_create_content)
    private ViewGroup vg_content;


    /**
     * Tag given to the left title button, matched in onMenuClick.
     */
    private static final String RETURN_TITLE = "RETURN_TITLE";

    ListAdapterBean mListAdapterBean = null;

    /**
     * Initialised with the instance, so the controller and its model exist before onCreate and
     * before the first refresh request.
     */
    private ICtrlCreat mCtrl = new CtrlCreatImps(this);



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onShowTitleButton(R.drawable.ic_bar_return,TitleDirect.LEFT, TitleType.IMG,RETURN_TITLE);
        mListAdapterBean = ListAdapterBean.obtain();
        // The NEW_CREATE tag must match the one onRequestFresh checks, or the list never triggers
        // a load. The adapter starts with no data.
        mListAdapterBean.init("NEW_CREATE",vg_content,new TaskCreateAdapter(this,null,R.layout.item_new_creat),true);
        mListAdapterBean.setOnItemClickListener(this);
        // Listeners are set after init, so item taps and refresh requests for this list reach this
        // activity.
        mListAdapterBean.setOnRequestFreshDataListener(this);
    }

    @Override
    public void onMenuClick(String id) {
        super.onMenuClick(id);
        // Only the return button's tag closes the screen.
        if(id.equals(RETURN_TITLE)){
            finishActivity(AcFinishBean.obtain());
        }
    }

    @Override
    public void refreshTaskTypes(List<TaskType> taskTypes) {
        // Hands the loaded types to the list bean, which feeds the adapter; the data given to
        // onItemClick is one of these TaskType objects.
        mListAdapterBean.onloadData(taskTypes);
    }

    @Override
    public void refreshFailure() {
        // A failed load reaches the list bean as null data.
        mListAdapterBean.onloadData(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id, Object data) {
        // Taps whose data is not a TaskType are ignored.
        if(data!=null && (data instanceof TaskType)) {
            Bundle bundle = new Bundle();

            // The TaskInfo carries only the chosen type's id and name; it goes into the bundle
            // under taskInfo, next to type set to creat.
            TaskInfo taskInfo = TaskInfo.obtain();

            taskInfo.taskType = ((TaskType) data).id;
            taskInfo.taskTypeDesc = ((TaskType) data).name;

            bundle.putString("type","creat");
            bundle.putSerializable("taskInfo",taskInfo);
            // The detail screen's result comes back to onActivityResult.
            openActivity(AcSwitchBean.obtain().addActivity(DetailsActivity.class).addBundle(bundle).addRequestCode(ConstantValue.ACTIVITY_RETURN_CODE_NEW_CREAT));
        }
    }

    @Override
    public void onRequestFresh(String msgTag) {
        // Refresh requests for any other tag are ignored.
        if(msgTag.equals("NEW_CREATE")){
            mCtrl.getTaskType();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the detail screen returns its result, this screen closes too and passes its own
        // result back to its caller.
        if(resultCode ==ConstantValue.ACTIVITY_RETURN_RESULT_DETAILS) {
            finishActivity(AcFinishBean.obtain().addResultCode(ConstantValue.ACTIVITY_RETURN_RESULT_NEW_CREAT));
        }
    }
}
