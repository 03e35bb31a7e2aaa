/*
 * Holds an OSS client plus a fixed bucket and object key, and uploads a byte array to that
 * location asynchronously. Each call builds a new put request, and the result arrives only through
 * the SDK callback passed in.
 */
package com.app.baseframework.aliyun.oss;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * 上传一个对象到 bucket/objectKey
 */
public class PutObject {
    private OSS oss;
    private String bucket;
    private String objectKey;

    public PutObject(OSS oss, String bucket, String objectKey) {
        this.oss = oss;
        this.bucket = bucket;
        this.objectKey = objectKey;
    }

    /**
     * 异步上传字节数据，结果由 callback 返回
     */
    public void putObjectFromByteArray(byte[] data, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        oss.asyncPutObject(new PutObjectRequest(bucket, objectKey, data), callback);
    }
}
