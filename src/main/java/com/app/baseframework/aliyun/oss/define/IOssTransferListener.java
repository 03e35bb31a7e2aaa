/*
 * Callback contract for OSS transfers, with one success and one failure method for uploads (put
 * requests) and for downloads (get requests). Each failure method receives both the client-side
 * and the service-side exception objects passed along from the SDK callback.
 */
package com.app.baseframework.aliyun.oss.define;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * 上传、下载回调
 */
public interface IOssTransferListener {
    public void onSubmitSuccess(PutObjectRequest request, PutObjectResult result);

    public void onSubmitFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException);


    public void onDownloadSuccess(GetObjectRequest request, GetObjectResult result);

    public void onDownloadFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException);
}
