/*
 * Serializable holder for the logged-in account: id, activation flag, full name, login name and
 * token, each set through setters.
 */
package talvonia.com.cn.profitfieldworker.common.user.bean;

import java.io.Serializable;

/**
 * 登录账号信息，以JSON形式加密保存在SharePreference中
 */
public class AccountBean implements Serializable {

	/**
	 * Kept fixed so serialized AccountBean data stays readable after the class changes, as long as
	 * its fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	// 账号编号
	private int accountId;
	// 是否已激活
	private boolean activated;
	// 姓名
	private String fullName;
	// 登录名
	private String loginName;
	// 登录令牌
	private String token;

	public int getAccountId() {
		return accountId;
	}

	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}

	public void setActivated(boolean activated) {
		this.activated = activated;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
