/*
 * Error header for a response, holding a code, a description text and a time string.
 */
package talvonia.com.cn.profitfieldworker.common.net.bean;

import java.io.Serializable;

public class NetHeadError implements Serializable {
    public String code;//CODE: 错误码
    public String msg;//MSG: 错误描述
    public String time;
}
