/*
 * Serializable full client record made of public fields only. It holds identity, contact, tax,
 * limit and agreement details. Limits, status and dates are all kept as plain strings, and this
 * class checks no formats or ranges.
 */
package talvonia.com.cn.profitfieldworker.common.info;

import java.io.Serializable;

public class ClientDetail implements Serializable {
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
    public String agreement;
    /**
     * 客户账号名称
     */
    public String accountName;
    /**
     * 计费周期
     */
    public String chargePeriod;
    /**
     * 手机号
     */
    public String mobile;
    /**
     * 客户状态
     */
    public String status;
    /**
     * 纳税人识别号
     */
    public String taxNo;
    /**
     * 财务负责人
     */
    public String contacter;
    /**
     * 收入限额
     */
    public String incomeLimit;
    /**
     * 开票限额
     */
    public String invoiceSheetLimit;
    /**
     * 服务条款协议-增值税分类
     */
    public String agreementTax;
    /**
     * 服务条款协议-日记账分类
     */
    public String agreementJournal;
    /**
     * 客户纳税标准
     */
    public String taxStandard;
    public String industryCategory;/**行业分类*/
    public String address;/**地址*/
    public String billTransferType;/**业务流转模式*/
    public String customerNo;/**客户序号*/
    /**
     * chargeTime carries no description here; it is a separate field from chargePeriod.
     */
    public String chargeTime;
    public String customerFullName;/**客户全称*/
}
