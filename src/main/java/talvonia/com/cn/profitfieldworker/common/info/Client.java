/*
 * Serializable client summary made of public fields only, with no logic: number, name, agreement
 * category, account name and status.
 */
package talvonia.com.cn.profitfieldworker.common.info;

import java.io.Serializable;

public class Client implements Serializable {
    /**
     * 客户编号
     */
    public int customerId;
    /**
     * 客户名称
     */
    public String customerName;
    /**
     * 服务条款协议分类
     */
    public String agrementType;
    /**
     * 客户账号名称
     */
    public String accountName;
    /**
     * 客户状态
     */
    public String status;
}
