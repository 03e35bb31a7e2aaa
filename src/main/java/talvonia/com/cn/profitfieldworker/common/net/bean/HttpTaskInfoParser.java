/*
 * Parser for one TaskInfo: iParser runs the base failure check, which may throw, and then returns
 * data.
 */
package talvonia.com.cn.profitfieldworker.common.net.bean;

import com.app.baseframework.net.bean.NetException;

import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;

public class HttpTaskInfoParser extends HttpObjectParser {


	@Override
	public Object iParser() throws NetException {
		super.iParser();
		return data;
	}

	private TaskInfo data = null;
}
