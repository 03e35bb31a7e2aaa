/*
 * Builds and fires each asynchronous HTTP call the app makes, one static method per endpoint, on
 * top of the base framework's NetRequest. Every method takes a fresh NetRequest from obtain and
 * sets the method, tag, headers, base URL and parser class. It then attaches the caller's
 * INetResultListener and calls doRequestAsyn. The result arrives through that listener, tagged
 * with the given string. Apart from login and checklogin, each call sends the current UserManager
 * token as a header, read at the moment of the call.
 */
package talvonia.com.cn.profitfieldworker.common.net;

import android.net.Uri;

import com.app.baseframework.net.ContentType;
import com.app.baseframework.net.NetRequest;
import com.app.baseframework.net.RequestMethod;
import com.app.baseframework.net.define.INetResultListener;
import com.app.baseframework.util.NetUtil;

import org.json.JSONObject;

import talvonia.com.cn.profitfieldworker.common.net.bean.HttpClientDetailParser;
import talvonia.com.cn.profitfieldworker.common.net.bean.HttpClientParser;
import talvonia.com.cn.profitfieldworker.common.net.bean.HttpCustomerParser;
import talvonia.com.cn.profitfieldworker.common.net.bean.HttpEmployeeParser;
import talvonia.com.cn.profitfieldworker.common.net.bean.HttpObjectParser;
import talvonia.com.cn.profitfieldworker.common.net.bean.HttpTaskInfoParser;
import talvonia.com.cn.profitfieldworker.common.net.bean.HttpTaskListParser;
import talvonia.com.cn.profitfieldworker.common.net.bean.HttpTaskLogParser;
import talvonia.com.cn.profitfieldworker.common.net.bean.HttpTaskTypeParser;
import talvonia.com.cn.profitfieldworker.common.user.UserManager;
import talvonia.com.cn.profitfieldworker.common.util.UrlUtil;

public class MyNetUtils extends NetUtil {

    public static final int TYPE_MY_CREAT = 1;
    public static final int STATUS_UNDO = 1;
    public static final int STATUS_DONE = 2;
    public static final int TYPE_STAR_TAG = 3;

    /**
     * This is the only call that is signed. The same timestamp value goes into the header and into
     * the digest, so the receiver can recompute appKey from appId and the timestamp. Credentials
     * go as query parameters on a multipart POST, and no parser class is set.
     */
    public static void login(INetResultListener listener, String mobile, String password, String tag) {
        NetRequest request = NetRequest.obtain();
        request.setRequestMethod(RequestMethod.Post);
        request.setClazz(null);
        request.setTag(tag);
        request.addHeaderParam("appId", "YOUR_APP_ID");
        long timestamp = System.currentTimeMillis();
        request.addHeaderParam("timestamp", timestamp);
        request.addHeaderParam("appKey", EncryptUtils.encryptBySha1("YOUR_APP_ID", "YOUR_APP_SECRET", timestamp));//appKey由appId、密钥与timestamp做sha1摘要
        request.setContentType(ContentType.Multipart);
        request.setBaseUrl(UrlUtil.getLogin());
        request.addQueryParam("loginName", mobile);
        request.addQueryParam("password", password);
        request.setINetResultListener(listener);
        request.doRequestAsyn();
    }

    /**
     * Unlike the other calls, the token travels as a query parameter rather than a header.
     */
    public static void checklogin(INetResultListener listener, String tag) {
        NetRequest request = NetRequest.obtain();
        request.setRequestMethod(RequestMethod.Get);
        request.setClazz(null);
        request.setTag(tag);
        request.setBaseUrl(UrlUtil.getCheckToken());
        request.addQueryParam("token", UserManager.getInstance().getToken());
        request.setINetResultListener(listener);
        request.doRequestAsyn();
    }

    /**
     * The tag is fixed to "query" and HttpObjectParser is used. The status is concatenated raw, so
     * status 0 sends "status=0", whereas the tagged overload below drops it.
     */
    public static void query(INetResultListener listener,int type,int status){
        NetRequest request = NetRequest.obtain();
        request.setRequestMethod(RequestMethod.Get);
        request.setClazz(null);
        request.setTag("query");
        request.addHeaderParam("Content-type","application/json");
        request.addHeaderParam("token",UserManager.getInstance().getToken());
        request.setBaseUrl(UrlUtil.getQuery());
        request.setClazz(HttpObjectParser.class);
        request.setMethodUrl("?type=" + type+"&status="+status);
        request.setINetResultListener(listener);
        request.doRequestAsyn();
    }

    /**
     * Status 0 means no status filter. For type 3 with status 0 the result is "?type=3&status=",
     * and with status 2 it is "?type=3&status=2". Other values, negatives included, are inserted
     * as they are.
     */
    public static String splitJointUrl(int type,int status){
        String url = "";
        if (status == 0){
            url = "?type=" + type+"&status=";
        }else {
            url = "?type=" + type+"&status="+status;
        }
        return url;
    }

    /**
     * This overload differs from the one above: the caller supplies the tag, results go through
     * HttpTaskListParser, and a status of 0 leaves the status empty through splitJointUrl.
     */
    public static void query(INetResultListener listener, int type, int status, String tag) {
        NetRequest request = NetRequest.obtain();
        request.setRequestMethod(RequestMethod.Get);
        request.setTag(tag);
        request.addHeaderParam("Content-type","application/json");
        request.addHeaderParam("token",UserManager.getInstance().getToken());
        request.setBaseUrl(UrlUtil.getQuery());
        request.setClazz(HttpTaskListParser.class);
        request.setMethodUrl(splitJointUrl(type,status));
        request.setINetResultListener(listener);
        request.doRequestAsyn();
    }

    /**
     * The id is built into the base URL by UrlUtil rather than added as a query string. No parser
     * class is set and the tag is fixed to "queryId".
     */
    public static void queryId(INetResultListener listener,int id){
        NetRequest request = NetRequest.obtain();
        request.setRequestMethod(RequestMethod.Get);
        request.setClazz(null);
        request.setTag("queryId");
        request.addHeaderParam("token",UserManager.getInstance().getToken());
        request.setBaseUrl(UrlUtil.getQueryId(id));
        request.setINetResultListener(listener);
        request.doRequestAsyn();
    }

    /**
     * The JSON object is serialized to the request body; a null jsonObject throws here, before any
     * request is made. The reply is parsed by HttpTaskInfoParser.
     */
    public static void save(INetResultListener listener, JSONObject jsonObject, String tag) {
        NetRequest request = NetRequest.obtain();
        request.setRequestMethod(RequestMethod.Post);
        request.setClazz(HttpTaskInfoParser.class);
        request.setTag(tag);
        request.addHeaderParam("Content-type", "application/json");
        request.addHeaderParam("token", UserManager.getInstance().getToken());
        request.setBaseUrl(UrlUtil.getSave());
        request.setBody(jsonObject.toString());
        request.setINetResultListener(listener);
        request.doRequestAsyn();

    }

    public static void queryType(INetResultListener listener, String tag) {
        NetRequest request = NetRequest.obtain();
        request.setRequestMethod(RequestMethod.Get);
        request.setTag(tag);
        request.addHeaderParam("token", UserManager.getInstance().getToken());
        request.setBaseUrl(UrlUtil.getTypeQuery());
        request.setClazz(HttpTaskTypeParser.class);
        request.setINetResultListener(listener);
        request.doRequestAsyn();
    }

    /**
     * Despite the JSON content-type header, id and content are sent as query parameters and no
     * body is set. The reply is parsed as a task log.
     */
    public static void record(INetResultListener listener, int id, String content,String tag){
        NetRequest request = NetRequest.obtain();
        request.setRequestMethod(RequestMethod.Post);
        request.setClazz(HttpTaskLogParser.class);
        request.setTag(tag);
        request.addHeaderParam("token",UserManager.getInstance().getToken());
        request.addHeaderParam("Content-type","application/json");
        request.setBaseUrl(UrlUtil.getRecord());
        request.addQueryParam("id",id);
        request.addQueryParam("content",content);
        request.setINetResultListener(listener);
        request.doRequestAsyn();
    }

    /**
     * This fetches a task's detail by appending the id to the method URL and parses the reply with
     * HttpTaskInfoParser, the same parser that save uses.
     */
    public static void log(INetResultListener listener,int id, String tag){
        NetRequest request = NetRequest.obtain();
        request.setRequestMethod(RequestMethod.Get);
        request.setClazz(HttpTaskInfoParser.class);
        request.setTag(tag);
        request.addHeaderParam("Content-type","form/data");
        request.addHeaderParam("token",UserManager.getInstance().getToken());
        request.setBaseUrl(UrlUtil.getLog());
        request.setMethodUrl("?id=" + id);
        request.setINetResultListener(listener);
        request.doRequestAsyn();
    }

    public static void employee(INetResultListener listener, String searchContent, String tag){
        NetRequest request = NetRequest.obtain();
        request.setRequestMethod(RequestMethod.Get);
        request.setClazz(HttpEmployeeParser.class);
        request.setTag(tag);
        request.addHeaderParam("Content-type","form/data");
        request.addHeaderParam("token",UserManager.getInstance().getToken());
        request.setBaseUrl(UrlUtil.getEmployee());
        // searchContent is URL-encoded, so a value containing "&", "#" or spaces stays one value.
        request.setMethodUrl("?searchContent=" + Uri.encode(searchContent));
        request.setINetResultListener(listener);
        request.doRequestAsyn();

    }

    /**
     * This encodes the search text the same way as employee and differs only in endpoint and
     * parser.
     */
    public static void customer(INetResultListener listener, String searchContent, String tag){
        NetRequest request = NetRequest.obtain();
        request.setRequestMethod(RequestMethod.Get);
        request.setClazz(HttpCustomerParser.class);
        request.setTag(tag);
        request.addHeaderParam("Content-type","form/data");
        request.addHeaderParam("token",UserManager.getInstance().getToken());
        request.setBaseUrl(UrlUtil.getCustomer());
        request.setMethodUrl("?searchContent=" + Uri.encode(searchContent));
        request.setINetResultListener(listener);
        request.doRequestAsyn();
    }

    /**
     * 获取客户列表
     */
    public static void customerList(INetResultListener listener, int status,String tag){
        // The status value is concatenated raw, so 0 is sent as "status=0" rather than left empty.
        NetRequest request = NetRequest.obtain();
        request.setRequestMethod(RequestMethod.Get);
        request.setClazz(null);
        request.setTag(tag);
        request.addHeaderParam("Content-type","form/data");
        request.addHeaderParam("token",UserManager.getInstance().getToken());
        request.setClazz(HttpClientParser.class);
        request.setBaseUrl(UrlUtil.getCustomerList());
        request.setMethodUrl("?status=" + status);
        request.setINetResultListener(listener);
        request.doRequestAsyn();
    }

    /**
     * 客户详情
     */
    public static void customerById(INetResultListener listener,int id,String tag){

        // Unlike queryId, the base URL is fixed and the id is passed as an "id" query parameter.
        NetRequest request = NetRequest.obtain();
        request.setRequestMethod(RequestMethod.Get);
        request.setClazz(null);
        request.setTag(tag);
        request.addHeaderParam("Content-type","form/data");
        request.addHeaderParam("token", UserManager.getInstance().getToken());
        request.setBaseUrl(UrlUtil.getCustomerById());
        request.setClazz(HttpClientDetailParser.class);
        request.setMethodUrl("?id=" + id);
        request.setINetResultListener(listener);
        request.doRequestAsyn();
    }
}
