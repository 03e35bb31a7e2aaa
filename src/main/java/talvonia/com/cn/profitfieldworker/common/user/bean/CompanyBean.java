/*
 * Serializable company record whose equality and hash depend only on id, so list lookups such as
 * contains match companies by id alone.
 */
package talvonia.com.cn.profitfieldworker.common.user.bean;

import java.io.Serializable;

public class CompanyBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public String id;
	// 名称
	public String name;
	// 税号
	public String nsrsbh;
	// 行业代码
	public String industryCode;
	// 地区代码
	public String locationCode;
	// 地区名称
	public String locationName;
	
	@Override
	public boolean equals(Object o) {
		return o != null && o instanceof CompanyBean ? id.equals(((CompanyBean) o).id) : false;
	}

	@Override
	public int hashCode() {
		// A null id hashes to 0.
		return id != null ? id.hashCode() : 0;
	}
	
}
