/*
 * Task log entry holding a date, an author and content, ordered ascending by comparing the date
 * strings.
 */
package talvonia.com.cn.profitfieldworker.common.info;

import java.io.Serializable;

/**
 * 任务日志（流转记录），按日期先后排序
 */
public class TaskLogInfo implements Serializable, Comparable<TaskLogInfo> {
    public String date = "";         /*记录时间，如 2016-03-05 10:20:00*/
    public String accountName = "";  /*记录人*/
    public String content = "";      /*内容*/

    /**
     * String.valueOf turns a null date into "null", so a null compares as text instead of
     * throwing.
     */
    @Override
    public int compareTo(TaskLogInfo another) {
        // 同一格式的日期字符串按字典序即为时间先后
        return String.valueOf(date).compareTo(String.valueOf(another.date));
    }
}
