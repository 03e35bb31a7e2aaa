/*
 * Parser for a single ClientDetail: iParser lets the base class throw on a failed response, then
 * returns the data field.
 */
package talvonia.com.cn.profitfieldworker.common.net.bean;

import com.app.baseframework.net.bean.NetException;

import talvonia.com.cn.profitfieldworker.common.info.ClientDetail;

public class HttpClientDetailParser extends HttpObjectParser {

    private ClientDetail data = null;

    @Override
    public Object iParser() throws NetException {
        super.iParser();
        return data;
    }

}
