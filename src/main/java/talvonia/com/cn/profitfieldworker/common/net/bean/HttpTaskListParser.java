/*
 * Parser for a list of TaskInfo: iParser runs the base check, which throws on a failed response,
 * then returns the data list.
 */
package talvonia.com.cn.profitfieldworker.common.net.bean;

import com.app.baseframework.net.bean.NetException;

import java.util.List;

import talvonia.com.cn.profitfieldworker.common.info.TaskInfo;

public class HttpTaskListParser extends HttpObjectParser {

    @Override
    public Object iParser() throws NetException {
        super.iParser();
        return data;
    }


    private List<TaskInfo> data = null;

}
