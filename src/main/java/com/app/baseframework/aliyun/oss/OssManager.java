/*
 * Wraps an OSS SDK client for one bucket. It uploads a local image after compressing it, and
 * downloads objects either asynchronously through callbacks or synchronously as a stream.
 * Credentials, endpoint and bucket come from a static OssConfig shared by all instances, so
 * initConfig must run before an OssManager is constructed. The client is built once in the
 * constructor, and later config changes do not reach it. SDK callbacks are forwarded to an
 * optional OssTransferAbstract listener, and a null listener is skipped.
 */
package com.app.baseframework.aliyun.oss;

import android.content.Context;
import android.os.Environment;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.app.baseframework.aliyun.oss.bean.OssConfig;
import com.app.baseframework.aliyun.oss.define.OssTransferAbstract;
import com.app.baseframework.util.BitmapUtil;
import com.app.baseframework.util.StringUtil;

import java.io.InputStream;

public class OssManager {

    private OSS oss;
    private static final String objectKey = "objectKey";
    /**
     * Starts as a config built from a null context, whose fields keep their initializers until
     * initConfig replaces it.
     */
    private static OssConfig mOssConfig = new OssConfig(null);

    private static final String filePath = Environment
            .getExternalStorageDirectory().getAbsolutePath()+"/";

    private Context context;

    public OssManager(Context c) {
        this.context = c;
        initOss();
    }

    public static void initConfig(OssConfig config) {
        mOssConfig = config;
    }

    /**
     * 初始化
     */
    private void initOss() {

        // Passes the key id and secret in plain text, taken from whatever static config is current
        // at construction.
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(mOssConfig.accessKeyId, mOssConfig.accessKeySecret);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSLog.enableLog();

        // Passing the application context keeps the client from referencing a shorter-lived
        // context.
        oss = new OSSClient(context.getApplicationContext(), mOssConfig.endpoint, credentialProvider, conf);
    }

    /**
     * Does nothing for a blank path. Otherwise the image at the path is compressed by
     * BitmapUtil.compressFactory with the value 200, turned into bytes, and put under a key made
     * from the current time in milliseconds: a time of 12345 ms gives the key "12345".
     */
    public void uploadFile(final String filePath, final OssTransferAbstract listener) {

        if (!StringUtil.isBlank(filePath)) {
            byte[] mUploadData = BitmapUtil.convertBitmap2Bytes(BitmapUtil.compressFactory(filePath, 200));
            PutObject putObj = new PutObject(oss, mOssConfig.bucket, System.currentTimeMillis() + "");
            putObj.putObjectFromByteArray(mUploadData, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                    if (listener != null) {
                        listener.onSubmitSuccess(request, result);
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    if (listener != null) {
                        listener.onSubmitFailure(request, clientExcepion, serviceException);
                    }
                }
            });
        }
    }


    /**
     * fileName goes to GetObject.asyncGetObject along with the callback; objectKey here is the
     * parameter, not the static constant of the same name.
     */
    public void downLoadFileAsyn(String fileName, String objectKey, final OssTransferAbstract listener) {
        GetObject getObject = new GetObject(oss, mOssConfig.bucket, objectKey);
        getObject.asyncGetObject(fileName, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {

            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                if (listener != null) {
                    listener.onDownloadSuccess(request, result);
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (listener != null) {
                    listener.onDownloadFailure(request, clientExcepion, serviceException);
                }
            }
        });
    }

    /**
     * Waits on GetObject.getObject in the calling thread and returns the object's content stream,
     * or null when no result comes back. The stream is not closed here, so the caller reads and
     * closes it.
     */
    public InputStream downloadFile(String objectKey) {
        // 构造同步请求
        GetObject getObject = new GetObject(oss, mOssConfig.bucket, objectKey);
        GetObjectResult getObjectResult = getObject.getObject();
        if (getObjectResult != null) {
            return getObjectResult.getObjectContent();
        }
        return null;
    }
}
