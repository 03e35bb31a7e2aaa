package talvonia.com.cn.profitfieldworker.common.user.bean;

import java.io.Serializable;

/**
 * Profile of the logged-in user, stored as JSON under a key that includes the current login name.
 */
public class UserBean implements Serializable {

	private static final long serialVersionUID = 1L;

	// 所在地区
	public String locationCode;
	// 性别
	public String sex;
	// 出生日期
	public String birthday;
	// QQ
	public String qqNo;
	// 邮箱
	public String email;
	// 手机
	public String mobile;
	// 电话
	public String phone;
	// 邮编
	public String postCode;
	// 地址
	public String address;

	// 税务代理人 信息
	public String fullName;
	public String identityCardNo;
	public String accountingCertificateNo;
	public String imageUrl;

}
