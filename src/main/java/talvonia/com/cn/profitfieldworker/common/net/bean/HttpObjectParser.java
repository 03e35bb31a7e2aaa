/*
 * Base for response parsers: iParser throws a NetException carrying message and messageCode when
 * success is false, and otherwise returns null. Subclasses call it first and then return their own
 * data field instead.
 */
package talvonia.com.cn.profitfieldworker.common.net.bean;

import com.app.baseframework.net.bean.IHttpBaseParser;
import com.app.baseframework.net.bean.NetException;

public abstract class HttpObjectParser implements IHttpBaseParser {

    private static final long serialVersionUID = 1L;

    protected boolean success;

    public NetHeadError head;

    protected String message;

    protected String messageCode;

    @Override
    public Object iParser() throws NetException {
        if (!success) {
            throw new NetException(message, messageCode);
        }
        return null;
    }

}
