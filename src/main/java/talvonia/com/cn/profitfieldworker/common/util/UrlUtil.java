/*
 * Builds the HTTPS endpoint addresses the app calls by joining a host field, a path prefix and a
 * fixed function name; task and customer calls use ipPort, while sign-in and token checks use
 * accountPort.
 */
package talvonia.com.cn.profitfieldworker.common.util;

import java.io.File;

public class UrlUtil {


    /**
     * These are public, non-final statics read at each call, so reassigning a host changes every
     * address built afterward.
     */
    public static String ipPort = "portal.example" ;
    public static String accountPort = "accounts.example";
    public static String task = "/xqy-portal-web/app/task/" ;
    public static String customer = "/xqy-portal-web/app/customer";

    /**
     * fun is appended directly after task, which already ends in a slash; getQueryId(7) gives
     * .../app/task/query/7, since File.separator is a slash on Android.
     */
    public static String getUrl(String fun) {
        return "https://" +  ipPort + task + fun;
    }

    public static String getQuery() {
        return getUrl("query");
    }


    public static String getQueryId(String id) {
        return getQuery() + File.separator + id;
    }

    public static String getQueryId(int id) {
        return getQuery() + File.separator + id;
    }

    public static String getSave() {
        return getUrl("save");
    }

    public static String getTypeQuery() {
        return getUrl("type" + File.separator + "query");
    }

    public static String getRecord() {
        return getUrl("record");
    }

    public static String getLog() {
        return getUrl("log");
    }

    public static String getEmployee() {
        return getUrl("employee");
    }

    public static String getCustomer() {
        return getUrl("customer");
    }
    public static String getCustomerList() {
        return "https://" +  ipPort + customer + "/getCustomerList";
    }
    public static String getCustomerById() {
        return "https://" +  ipPort +customer + "/getCustomerById";
    }
    public static String getLogin() {
        return "https://" + accountPort + "/v1/auth";
    }

    public static String getCheckToken() {
        return "https://" + accountPort + "/v1/auth/check";
    }
}
