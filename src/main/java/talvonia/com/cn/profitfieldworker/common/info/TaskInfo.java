/*
 * Serializable task record whose public fields default to zero or empty strings. The customer name
 * falls back to a placeholder when blank. getSaveTaskInfoJson builds the JSON body for saving, and
 * icons come from TaskDataMapping keyed by taskType.
 */
package talvonia.com.cn.profitfieldworker.common.info;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import talvonia.com.cn.profitfieldworker.common.info.taskmapping.TaskDataMapping;

public class TaskInfo implements Serializable {

    /*任务状态*/
    public static final int TASK_STATUS_CREATE = -1 ;
    public static final int TASK_STATUS_UNDO = 1 ;
    public static final int TASK_STATUS_DONE = 2 ;


    public int id =0;                   /*id*/
    public int accountId =0;                /*我的账号Id*/
    public int customerId =0;           /*客户编号*/
    public int createrId =0;            /*创建人编号*/
    public int taskType=0;              /*任务类型*/
    public int status=1;                   /*任务状态：-1 新建，1 未完成，2 已完成*/
    public boolean stared=false;
    public String accountName = "";     /*我的账号名称*/
    public String createrName = "";     /*创建人名称*/
    public String taskTypeDesc = "";    /*任务类型描述*/
    public String taskDesc = "";        /*任务内容*/
    private String customerName = "";   /*任务客户名称*/
    public String contactName = "";      /*任务联系人*/
    public String contactMethod = "";    /*任务联系电话*/
    public String deadline = "";        /*截止日期*/
    public String createTime = "";       /*任务创建日期*/
    private List<TaskLogInfo> log = new ArrayList<>();       /*任务日志*/

    public TaskInfo(){

    }

    public static TaskInfo obtain(){
        return new TaskInfo();
    }

    public String getCustomerName() {
        // A null or blank name is overwritten in the field itself. So if this runs before
        // getSaveTaskInfoJson, the placeholder is sent instead of an empty name.
        if(customerName== null || customerName.trim().equals("")){
            customerName="关联企业未填写";
        }
        return customerName;
    }

    public void setCustomerName(String customerName) {
        // Null is ignored and keeps the old value. An empty string is stored and is replaced by
        // the placeholder on the next read.
        if(customerName!=null){
            this.customerName = customerName;
        }
    }

    /**传递时需要的参数*/
    public JSONObject getSaveTaskInfoJson(){
        JSONObject jsonObject = new JSONObject();
        try {
            /**修改时使用*/
            if(id != 0 ){
                // With the default id 0 the key is left out; any other id, say 42, is sent as
                // "id":42.
                jsonObject.put("id",id);
            }
            jsonObject.put("taskType",taskType);
            jsonObject.put("accountId",accountId);
            jsonObject.put("deadline",deadline);
            jsonObject.put("taskDesc",taskDesc);
            jsonObject.put("customerId",customerId);
            jsonObject.put("customerName",customerName);
            jsonObject.put("contactName",contactName);
            jsonObject.put("contactMethod",contactMethod);
            jsonObject.put("stared",stared);
            jsonObject.put("status",status);
        } catch (JSONException e) {
            // The keys are fixed and the values are ints, booleans or strings. If a put did throw,
            // the partly filled object would still be returned.
            e.printStackTrace();
        }
        return jsonObject ;
    }

    public int getIconResId(){
        return TaskDataMapping.queryDrawable(taskType) ;
    }

    public void addTaskLog(TaskLogInfo taskLogInfo) {
        log.add(taskLogInfo);
    }

    public void setTaskLogs(List<TaskLogInfo> logs) {
        // This keeps the caller's list itself, so later addTaskLog calls change that list; after
        // passing null, addTaskLog throws.
        this.log = logs;
    }

    public List<TaskLogInfo> getTaskLogs() {
        return log ;
    }
}
