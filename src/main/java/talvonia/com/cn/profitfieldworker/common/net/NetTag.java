/*
 * String constants passed as the tag argument of MyNetUtils calls; the same string comes back in
 * the listener callbacks, so one listener can tell its requests apart. Each value equals its field
 * name, and the values must stay distinct for that dispatch to work.
 */
package talvonia.com.cn.profitfieldworker.common.net;

public class NetTag {

    /**
     * 上传数据
     */
    public static final String save = "save";
    /**
     * 获取我完成的任务
     */
    public static final String donetask = "donetask";
    /**
     * 获取未完成的任务
     */
    public static final String getUndoTask = "getUndoTask";
    /**
     * 获取我创建的任务
     */
    public static final String getMycreatTask = "getMycreatTask";
    /**
     * 点星
     */
    public static final String getstarTask = "getstarTask";
    /**
     * 已完成
     */
    public static final String getdoneTask = "getdoneTask";
    /**
     * 查询任务类型
     */
    public static final String querty = "querty";
    /**
     * 添加流转记录
     */
    public static final String record = "record";

    /**
     * 查询任务详情
     */
    public static final String log = "log";

    /**
     * 员工选择
     */
    public static final String employee = "employee";
    /**
     * 客户选择
     */
    public static final String customer = "customer";
}
