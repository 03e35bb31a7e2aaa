/*
 * Maps integer task type codes to drawable resource ids, keeping one table for task-list icons and
 * a second for task-creation icons. Both tables and both default ids are filled once by the static
 * initializer when the class loads, before either lookup can run. Each lookup falls back to its
 * own default, so any int, including 0, negative or unknown codes, yields a resource id.
 */
package talvonia.com.cn.profitfieldworker.common.info.taskmapping;

import java.util.HashMap;

import talvonia.com.cn.profitfieldworker.R;

public class TaskDataMapping {

    /**
     * Icons shown for existing tasks, keyed by type codes 1 to 9; read only by queryDrawable.
     */
    private static HashMap<Integer, Integer> taskDataMapping = new HashMap<>();
    /**
     * Icons for the create-task screen; it uses the same 1 to 9 codes as taskDataMapping, so one
     * type code selects a matching pair of icons.
     */
    private static HashMap<Integer, Integer> createDataMapping = null;
    /**
     * Boxed, and unboxed to int on return; the static block assigns both defaults before any
     * static method can be called, so the lookups do not meet null here.
     */
    private static Integer default_icon = null;
    private static Integer default_create_icon = null;

    static {
        taskDataMapping.put(1, R.drawable.ic_task_agent_registration);
        taskDataMapping.put(2, R.drawable.ic_task_agent_ticket);
        taskDataMapping.put(3, R.drawable.ic_task_home_services);
        taskDataMapping.put(4, R.drawable.ic_task_home_tichet);
        taskDataMapping.put(5, R.drawable.ic_task_bank_check);
        taskDataMapping.put(6, R.drawable.ic_task_report);
        taskDataMapping.put(7, R.drawable.ic_task_handover);
        taskDataMapping.put(8,R.drawable.ic_task_business_change);
        taskDataMapping.put(9,R.drawable.ic_task_business_cancellation);

        createDataMapping = new HashMap<>();
        createDataMapping.put(1,R.drawable.ic_creat_agent_registration);
        createDataMapping.put(2,R.drawable.ic_creat_agent_ticket);
        createDataMapping.put(3,R.drawable.ic_creat_home_services);
        createDataMapping.put(4,R.drawable.ic_creat_home_tichet);
        createDataMapping.put(5,R.drawable.ic_creat_bank);
        createDataMapping.put(6,R.drawable.ic_creat_report);
        createDataMapping.put(7,R.drawable.ic_creat_handover);
        createDataMapping.put(8,R.drawable.ic_creat_business_change);
        createDataMapping.put(9,R.drawable.ic_creat_business_cancellation);

        default_icon = R.drawable.ic_task_default;
        default_create_icon = R.drawable.ic_creat_default;
    }

    public static int queryDrawable(int type) {
        // containsKey is checked before get so that the Integer is never null when unboxed. For
        // example, type 5 returns the bank-check icon and type 10 returns default_icon.
        if (taskDataMapping != null && taskDataMapping.containsKey(type)) {
            return taskDataMapping.get(type);
        } else {
            return default_icon;
        }
    }

    public static int queryCreateDrawable(int type){
        // This is the same lookup as queryDrawable against the creation table. For example, type 9
        // gives the cancellation creation icon and type 0 gives default_create_icon.
        if(createDataMapping != null && createDataMapping.containsKey(type)){
            return createDataMapping.get(type);
        }else{
            return default_create_icon;
        }
    }

}
