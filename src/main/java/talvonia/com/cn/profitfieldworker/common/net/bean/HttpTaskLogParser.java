/*
 * Parser for one TaskLogInfo: iParser runs the base check, which throws on a failed response, then
 * returns data.
 */
package talvonia.com.cn.profitfieldworker.common.net.bean;

import com.app.baseframework.net.bean.NetException;

import talvonia.com.cn.profitfieldworker.common.info.TaskLogInfo;

public class HttpTaskLogParser extends HttpObjectParser {

    @Override
    public Object iParser() throws NetException {
        super.iParser();
        return data;
    }

    private TaskLogInfo data = null;

}
