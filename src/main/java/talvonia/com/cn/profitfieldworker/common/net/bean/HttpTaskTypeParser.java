/*
 * Parser for a list of TaskType: iParser runs the base check, which throws on a failed response,
 * then returns the data list.
 */
package talvonia.com.cn.profitfieldworker.common.net.bean;

import com.app.baseframework.net.bean.NetException;

import java.util.List;

import talvonia.com.cn.profitfieldworker.common.info.TaskType;

public class HttpTaskTypeParser  extends HttpObjectParser {

    @Override
    public Object iParser() throws NetException {
        super.iParser();
        return data;
    }

    private List<TaskType> data = null;

}
