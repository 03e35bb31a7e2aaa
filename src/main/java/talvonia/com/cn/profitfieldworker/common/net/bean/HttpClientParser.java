/*
 * Parser for a list of Client: iParser lets the base class throw on a failed response, then
 * returns the data list.
 */
package talvonia.com.cn.profitfieldworker.common.net.bean;

import com.app.baseframework.net.bean.NetException;

import java.util.List;

import talvonia.com.cn.profitfieldworker.common.info.Client;

public class HttpClientParser extends HttpObjectParser {
	private List<Client> data = null;

	@Override
	public Object iParser() throws NetException {
		super.iParser();
		return data;
	}
}
