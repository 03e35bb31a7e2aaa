/*
 * Sends the task-type query with itself as the listener and tag TASK_TYPES. A success carrying
 * that tag passes the result to the controller as a list of task types. Every failure, whatever
 * its tag, goes to loadingFailure with the exception's message.
 */
package talvonia.com.cn.profitfieldworker.activity.creat.imps;

import com.app.baseframework.net.bean.NetException;

import java.util.List;

import talvonia.com.cn.profitfieldworker.activity.creat.define.ICtrlCreat;
import talvonia.com.cn.profitfieldworker.activity.creat.define.IModelCreat;
import talvonia.com.cn.profitfieldworker.common.net.MyNetUtils;
import talvonia.com.cn.profitfieldworker.common.net.NetRequestListenerImps;

public class ModelCreatImps extends NetRequestListenerImps implements IModelCreat{

    private static  final String TASK_TYPES = "TASK_TYPES";

    private ICtrlCreat mPresent;

    public ModelCreatImps(ICtrlCreat ctrl){
        mPresent = ctrl;
    }


    @Override
    public void requestTaskTypes() {
        MyNetUtils.queryType(this,TASK_TYPES);
    }

    @Override
    protected void onNetSuccess(String tag, Object result) {
        if(tag.equals(TASK_TYPES)) {
            // The result is cast to a raw List and reaches refreshTaskType unchecked, so its
            // elements must be TaskType objects.
            mPresent.refreshTaskType((List)result);
        }
    }

    @Override
    protected void onNetFailure(String tag, NetException ex) {
        // The tag is not checked here, unlike in onNetSuccess.
        mPresent.loadingFailure(ex.getMsgInfo());
    }
}
