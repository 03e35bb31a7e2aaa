/*
 * Sends the detail screen's network requests through MyNetUtils, tagging each with an action id,
 * and passes the answers back to the controller by that id. Saving and completing send the same
 * task JSON and differ only in id; both succeed through iSaveSuccess with that id, so the
 * controller can tell them apart.
 */
package talvonia.com.cn.profitfieldworker.activity.details.imps;

import com.app.baseframework.net.bean.NetException;

import talvonia.com.cn.profitfieldworker.activity.details.define.ICtrlDetails;
import talvonia.com.cn.profitfieldworker.activity.details.define.IModelDetails;
import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;
import talvonia.com.cn.profitfieldworker.common.info.TaskLogInfo;
import talvonia.com.cn.profitfieldworker.common.net.MyNetUtils;
import talvonia.com.cn.profitfieldworker.common.net.NetRequestListenerImps;

public class ModelDetailsImps extends NetRequestListenerImps implements IModelDetails {
    private ICtrlDetails mCtrl;

    public ModelDetailsImps(ICtrlDetails ctrl){
        mCtrl=ctrl;
    }

    @Override
    public void saveTask(TaskInfo task) {
        MyNetUtils.save (this,task.getSaveTaskInfoJson (),"save");
    }

    @Override
    public void doneTask(TaskInfo task) {
        MyNetUtils.save (this,task.getSaveTaskInfoJson (),"donetask");
    }

    @Override
    public void getLogList(int tid) {
        MyNetUtils.log (this,tid,"log");
    }

    @Override
    public void recordLog(int tid, String logContent) {
        MyNetUtils.record (this,tid,logContent,"record");
    }

    @Override
    protected void onNetSuccess(String resultActionId, Object result) {
        if(resultActionId.equals ("save")){
            mCtrl.iSaveSuccess (resultActionId,"");
        }else if(resultActionId.equals ("donetask")){
            mCtrl.iSaveSuccess (resultActionId,"");
        }else if(resultActionId.equals ("log")){
            // A "log" result is cast to TaskInfo and only its log list is passed on; a "record"
            // result is cast to a single TaskLogInfo.
            mCtrl.iGetLogListSuccess (((TaskInfo) result).getTaskLogs ());
        }else if(resultActionId.equals ("record")){
            mCtrl.iRecordLogSuccess (((TaskLogInfo) result));
        }
    }

    @Override
    protected void onNetFailure(String resultActionId, NetException result) {
        // A failure without an exception object is dropped, so the controller hears nothing for
        // it.
        if(result!=null){
            mCtrl.iNetFailure (resultActionId,result.toString ());
        }
    }
}
