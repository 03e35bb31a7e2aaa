/*
 * Persists the login account, profile, bound companies, selected company, login time and
 * first-login flags as Gson JSON through EncryptPreference. Profile and company keys end with the
 * current login name, read from the stored account, so each account keeps its own copies; the
 * account must be saved before these are written or read. The account and last-username keys are
 * global, while the login-time and first-login keys take an explicit username. Clearing an entry
 * writes an empty string rather than removing the key.
 */
package talvonia.com.cn.profitfieldworker.common.user.plug;

import com.app.baseframework.util.JsonUtil;
import com.app.baseframework.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import talvonia.com.cn.profitfieldworker.common.user.bean.AccountBean;
import talvonia.com.cn.profitfieldworker.common.user.bean.CompanyBean;
import talvonia.com.cn.profitfieldworker.common.user.bean.UserBean;

public class UserDataCtrl {

	private static final String USER_INFO_KEEPER = "USER_INFO_KEEPER_";
	private static final String FIRST_USE_USER = "FIRST_USE_USER_";
	private static final String ACCOUNT_INFO_KEEPER = "ACCTOUNT_INFO_KEEPER";
	private static final String ACCOUNT_INFO_LAST_USERNAME = "ACCOUNT_INFO_LAST_USERNAME";
	private static final String SELECT_COMPANY_INFO_KEEPER = "SELECT_COMPANY_INFO_KEEPER_";
	private static final String BIND_COMPANY_INFOS_KEEPER = "BIND_COMPANY_INFOS_KEEPER_";
	private static final String LOGIN_TIME_KEEPER = "LOGIN_TIME_KEPPER_";
	private static final String LINK_XG_DATA_ = "LINK_XG_DATA_";

	public void saveAccount(AccountBean bean) {
		// A null bean, or one without a login name, blanks the stored account; the last-username
		// entry is not touched, so it survives logout.
		if (bean != null && bean.getLoginName() != null) {
			String accountInfo = JsonUtil.getJsonStringByGson(bean);
			EncryptPreference.putEncryptString(ACCOUNT_INFO_KEEPER, accountInfo);
			EncryptPreference.putEncryptString(ACCOUNT_INFO_LAST_USERNAME, bean.getLoginName());
		} else {
			EncryptPreference.putEncryptString(ACCOUNT_INFO_KEEPER, "");
		}
	}

	public AccountBean getAccount() {
		String accountInfo = EncryptPreference.getEncryptString(ACCOUNT_INFO_KEEPER);
		// Returns null when nothing is stored or parsing throws; the exception is printed, not
		// rethrown.
		if (accountInfo != null) {
			try {
				return JsonUtil.getClazzByGson(accountInfo, AccountBean.class);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return null;
	}

	public String getLastUsername(){
		return EncryptPreference.getEncryptString(ACCOUNT_INFO_LAST_USERNAME);
	}
	
	/**
	 * Suffix for per-account keys; it is empty when no account is stored, and those entries then
	 * share one unsuffixed key.
	 */
	private String getAccountName() {
		AccountBean bean = getAccount();
		return bean != null ? bean.getLoginName() : "";
	}

	public void setUser(UserBean bean) {
		if (bean != null) {
			String userInfo = JsonUtil.getJsonStringByGson(bean);
			// Example: with login name u1 the profile is stored under the key USER_INFO_KEEPER_u1.
			EncryptPreference.putEncryptString(USER_INFO_KEEPER + getAccountName(), userInfo);
		} else {
			EncryptPreference.putEncryptString(USER_INFO_KEEPER + getAccountName(), "");
		}
	}

	public UserBean getUser() {
		String userInfo = EncryptPreference.getEncryptString(USER_INFO_KEEPER + getAccountName());
		if (userInfo != null) {
			try {
				return JsonUtil.getClazzByGson(userInfo, UserBean.class);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return null;
	}

	public List<CompanyBean> getCompanyList() {
		String companyInfos = EncryptPreference.getEncryptString(BIND_COMPANY_INFOS_KEEPER + getAccountName());
		if (companyInfos != null) {
			try {
				return JsonUtil.getClazzByGson(companyInfos, CompanyBean.class);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return null;
	}

	public void setCompanyList(List<CompanyBean> beans) {
		if (beans != null) {
			String companyInfos = JsonUtil.getJsonStringByGson(beans);
			EncryptPreference.putEncryptString(BIND_COMPANY_INFOS_KEEPER + getAccountName(), companyInfos);
		} else {
			EncryptPreference.putEncryptString(BIND_COMPANY_INFOS_KEEPER + getAccountName(), "");
		}
	}

	public CompanyBean getSelectedCompany() {
		String companyInfo = EncryptPreference.getEncryptString(SELECT_COMPANY_INFO_KEEPER + getAccountName());
		if (companyInfo != null) {
			try {
				return JsonUtil.getClazzByGson(companyInfo, CompanyBean.class);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return null;
	}

	public void setSelectedCompany(CompanyBean bean) {
		if (bean != null) {
			String companyInfo = JsonUtil.getJsonStringByGson(bean);
			EncryptPreference.putEncryptString(SELECT_COMPANY_INFO_KEEPER + getAccountName(), companyInfo);
		} else {
			EncryptPreference.putEncryptString(SELECT_COMPANY_INFO_KEEPER + getAccountName(), "");
		}
	}

	public void setLoginTime(AccountBean bean) {
		if (bean != null && bean.getLoginName() != null) {
			try {
				// Timestamp pattern yyyy-MM-dd HH:mm:ss, stored under the login-time key plus the
				// login name; a local formatter is built on each call.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String date = sdf.format(new Date());
				EncryptPreference.putEncryptString(LOGIN_TIME_KEEPER + bean.getLoginName(), date);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public String getLoginTime(String username) {
		return EncryptPreference.getEncryptString(LOGIN_TIME_KEEPER + username);
	}

	public boolean getFirstLogin(String username) {
		String value = EncryptPreference.getEncryptString(FIRST_USE_USER + username);
		boolean bLogin = false;
		// A blank or missing value means this username has not been seen. Storing a non-blank
		// marker makes later calls return false, so getFirstLogin("u1") is true the first time and
		// false afterwards.
		if (StringUtil.isBlank(value)) {
			EncryptPreference.putEncryptString(FIRST_USE_USER + username, "Been Enter");
			bLogin = true;
		}
		return bLogin;
	}

}
