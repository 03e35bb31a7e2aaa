/*
 * Controller for the new-task screen. It forwards type requests to its model and keeps the last
 * loaded list, so that switchTaskCreate can pick a type by position. A load failure reaches the
 * view only as refreshFailure, and the message is dropped.
 */
package talvonia.com.cn.profitfieldworker.activity.creat.imps;

import android.os.Bundle;

import com.app.baseframework.util.activityswitch.AcSwitchBean;

import java.util.List;

import talvonia.com.cn.profitfieldworker.activity.creat.define.ICtrlCreat;
import talvonia.com.cn.profitfieldworker.activity.creat.define.IModelCreat;
import talvonia.com.cn.profitfieldworker.activity.creat.define.IViewCreat;
import talvonia.com.cn.profitfieldworker.activity.details.imps.DetailsActivity;
import talvonia.com.cn.profitfieldworker.common.info.TaskType;

public class CtrlCreatImps implements ICtrlCreat {

    private IModelCreat mModel;

    private IViewCreat mView;

    /**
     * Replaced on every successful load and read only by switchTaskCreate.
     */
    private List<TaskType> mTaskTypes = null;

    public CtrlCreatImps(IViewCreat view){
        mView = view;
        mModel = new ModelCreatImps(this);
    }

    @Override
    public void getTaskType() {
        mModel.requestTaskTypes();
    }

    @Override
    public void loadingFailure(String message) {
        // The failure message is not passed on; the view only learns that loading failed.
        mView.refreshFailure();
    }

    @Override
    public void refreshTaskType(List<TaskType> taskTypes) {
        // The list is cached before the view sees it, so a position the view reports refers to the
        // same list.
        mTaskTypes = taskTypes;
        mView.refreshTaskTypes(taskTypes);
    }

    @Override
    public void switchTaskCreate(int index) {
        // mTaskTypes holds the last loaded types and is null until they load. A negative index
        // would also pass this check.
        if(mTaskTypes.size() > index) {
            TaskType taskType = mTaskTypes.get(index);
            Bundle bundle = new Bundle();
            // The chosen type goes into the bundle as separate taskType and taskTypeDesc entries,
            // and the screen is opened without a request code.
            bundle.putInt("taskType",taskType.id);
            bundle.putString("taskTypeDesc",taskType.name);
            bundle.putString("type","creat");
            mView.openActivity(AcSwitchBean.obtain().addActivity(DetailsActivity.class).addBundle(bundle));
        }
    }
}
