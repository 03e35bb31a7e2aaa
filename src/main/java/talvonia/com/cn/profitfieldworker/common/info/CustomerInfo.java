/*
 * Customer entity with a numeric id and a name, read and written by CustomerInfoDao; obtain
 * returns a new instance on each call.
 */
package talvonia.com.cn.profitfieldworker.common.info;

import java.io.Serializable;

/**
 * 客户，本地保存在CUSTOMER_INFO表中
 */
public class CustomerInfo implements Serializable {
    public int id;              /*客户编号*/
    public String name;         /*客户名称*/

    public static CustomerInfo obtain() {
        return new CustomerInfo();
    }
}
