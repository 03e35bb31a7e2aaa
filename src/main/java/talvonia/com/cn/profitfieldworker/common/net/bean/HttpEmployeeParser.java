/*
 * Parser for a list of EmployeeInfo: iParser runs the base check, which throws on a failed
 * response, then returns the data list.
 */
package talvonia.com.cn.profitfieldworker.common.net.bean;

import com.app.baseframework.net.bean.NetException;

import java.util.List;

import talvonia.com.cn.profitfieldworker.common.info.EmployeeInfo;

public class HttpEmployeeParser extends HttpObjectParser {

    private List<EmployeeInfo> data = null;

    @Override
    public Object iParser() throws NetException {
        super.iParser();
        return data;
    }

}
