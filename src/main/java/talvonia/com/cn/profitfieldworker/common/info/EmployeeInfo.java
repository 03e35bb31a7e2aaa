/*
 * Employee entity with an id, name and department, mapped by EmployeeInfoDao; obtain creates a new
 * instance on each call.
 */
package talvonia.com.cn.profitfieldworker.common.info;

import java.io.Serializable;

/**
 * 员工（任务负责人），本地保存在EMPLOYEE_INFO表中
 */
public class EmployeeInfo implements Serializable {
    public int id;              /*员工编号*/
    public String name;         /*姓名*/
    public String department;   /*部门*/

    public static EmployeeInfo obtain() {
        return new EmployeeInfo();
    }
}
