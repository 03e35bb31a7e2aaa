/*
 * Process-wide facade over UserDataCtrl for login state, the user profile, bound companies and the
 * selected company. The single instance is built by the holder class on the first getInstance
 * call. Login and logout both go through setAccountInfo. The stored user and company data are
 * keyed by the logged-in account name, so setLogin should come before writing them.
 */
package talvonia.com.cn.profitfieldworker.common.user;

import java.util.List;

import talvonia.com.cn.profitfieldworker.common.user.bean.AccountBean;
import talvonia.com.cn.profitfieldworker.common.user.bean.CompanyBean;
import talvonia.com.cn.profitfieldworker.common.user.bean.UserBean;
import talvonia.com.cn.profitfieldworker.common.user.plug.UserDataCtrl;

public class UserManager {

	private UserDataCtrl mDataCtrl = new UserDataCtrl();

	public static UserManager getInstance() {
		return UserManagerInstance.instance;
	}

	private static class UserManagerInstance {
		public static final UserManager instance = new UserManager();
	}

	// ====================================================================================
	// 外部调用
	// ====================================================================================

	/**
	 * 用户登录
	 * 
	 * @param account
	 */
	public void setLogin(AccountBean account) {
		setAccountInfo(account);
	}

	/**
	 * 注销用户
	 */
	public void setLogout() {
		// Logout records no login time, because setLoginTime ignores null. saveAccount replaces
		// the stored account with an empty string, and the last username stays stored.
		setAccountInfo( null);
	}

	// ====================================================================================

	/**
	 * 存储选择的与属公司关系对象到SharePreference
	 * 
	 * @param bean
	 */
	public void setSelectedRelation(CompanyBean bean) {
		mDataCtrl.setSelectedCompany(bean);
	}

	public CompanyBean getSelectedRelation() {
		return mDataCtrl.getSelectedCompany();
	}

	/**
	 * @return true 不为空
	 */
	public boolean isSelectedRelation() {
		return mDataCtrl.getSelectedCompany() != null;
	}

	// ====================================================================================

	/**
	 * 返回当前登录用户实体
	 */
	public UserBean getCurrentUser() {
		return mDataCtrl.getUser();
	}

	/**
	 * 返回当前登录账号实体
	 */
	public AccountBean getAccountInfo() {
		return mDataCtrl.getAccount();
	}

	public String getLastUsername(){
		String username = mDataCtrl.getLastUsername();
		// Null from storage becomes an empty string, so callers never receive null.
		return username == null ? "" : username;
	}
	
	public String getToken(){
		AccountBean account = getAccountInfo();
		return account != null ? account.getToken() : null;
	}

	/**
	 * 是否第一次登陆用
	 * 
	 * @param username
	 */
	public boolean isFirstLogin(String username) {
		// This call has a side effect: the first call for a username records a marker and returns
		// true, and every later call for it returns false.
		return mDataCtrl.getFirstLogin(username);
	}

	/**
	 * 是否处于登录状态
	 * 
	 * @return true 是 false 否
	 */
	public boolean isLoginStatus() {
		return mDataCtrl.getAccount() == null ? false : true;
	}

	/**
	 * 设置用户信息
	 * 
	 * @param bean
	 */
	public void setCurrentUser(UserBean bean) {
		mDataCtrl.setUser(bean);
	}

	/**
	 * 设置登录信息 维护用户时间
	 * 
	 * @param account
	 */
	private void setAccountInfo(AccountBean account) {
		mDataCtrl.setLoginTime(account);
		mDataCtrl.saveAccount(account);
	}

	/**
	 * 设置绑定公司列表
	 * 
	 * @param beans
	 */
	public void setBindedCompanyList(List<CompanyBean> beans) {
		mDataCtrl.setCompanyList(beans);
	}

	/**
	 * 添加进与属公司集合
	 * 
	 * @param beans
	 */
	public void addBindedCompanyList(List<CompanyBean> beans) {
		// Merges using CompanyBean.equals, which compares ids: a stored [A, B] plus [B, C] becomes
		// [A, B, C], keeping the stored order. Null or empty input writes nothing, and with no
		// stored list the given list is saved as it is.
		if (beans != null && beans.size() > 0) {
			List<CompanyBean> companys = getBindedCompanyList();
			if (companys != null) {
				for (CompanyBean bean : beans) {
					if (!companys.contains(bean)) {
						companys.add(bean);
					}
				}
			} else {
				companys = beans;
			}

			setBindedCompanyList(companys);
		}
	}

	/**
	 * 获取用户所有关系公司信息
	 * 
	 * @return List<CompanyBean>
	 */
	public List<CompanyBean> getBindedCompanyList() {
		return mDataCtrl.getCompanyList();
	}

}
