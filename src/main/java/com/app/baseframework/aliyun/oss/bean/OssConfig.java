/*
 * Holds the four OSS connection settings: endpoint, key id, key secret and bucket. When a context
 * is given, they are read from the app's meta-data via AppUtil under the constant key names.
 */
package com.app.baseframework.aliyun.oss.bean;

import android.content.Context;

import com.app.baseframework.util.AppUtil;

/**
 * 阿里云OSS请求的 accessKeyId accessKeySecret endpoint bucket 配置
 */
public class OssConfig {


    private static final String ACCESS_KEY_ID = "OSS_ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "OSS_ACCESS_KEY_SECRET";
    private static final String ACCESS_ENDPOINT = "OSS_ACCESS_ENDPOINT";
    private static final String ACCESS_BUCKET = "OSS_ACCESS_BUCKET";

    public String endpoint = "";
    public String accessKeyId = "";
    public String accessKeySecret = "";
    public String bucket = "";

    /**
     * A null context leaves all four fields at their initializers. If a lookup throws, the
     * exception is swallowed: fields read before it keep their values, and later ones keep their
     * initializers.
     */
    public OssConfig(Context context) {
        if (context != null) {
            try {
                accessKeyId = AppUtil.getAppMetaData(context, ACCESS_KEY_ID);
                accessKeySecret = AppUtil.getAppMetaData(context, ACCESS_KEY_SECRET);
                endpoint = AppUtil.getAppMetaData(context, ACCESS_ENDPOINT);
                bucket = AppUtil.getAppMetaData(context, ACCESS_BUCKET);
            } catch (Exception e) {

            }
        }
    }

    /**
     * c must be non-null, since getApplicationContext is called on it; the meta-data is read
     * through the application context.
     */
    public static OssConfig obtain(Context c) {
        return new OssConfig(c.getApplicationContext());
    }
}
