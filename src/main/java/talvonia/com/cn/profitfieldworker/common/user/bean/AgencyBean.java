/*
 * Empty serializable type that declares only its serialization version id.
 */
package talvonia.com.cn.profitfieldworker.common.user.bean;

import java.io.Serializable;

// 代扣代缴信息
public class AgencyBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
}
