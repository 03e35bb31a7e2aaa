/*
 * Gives an empty body to every IOssTransferListener method. Callers such as OssManager's transfer
 * methods can then take an anonymous subclass that overrides only the events it needs. Any method
 * left alone ignores its event.
 */
package com.app.baseframework.aliyun.oss.define;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public abstract class OssTransferAbstract implements IOssTransferListener {
    @Override
    public void onSubmitSuccess(PutObjectRequest request, PutObjectResult result) {

    }

    @Override
    public void onSubmitFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

    }

    @Override
    public void onDownloadSuccess(GetObjectRequest request, GetObjectResult result) {

    }

    @Override
    public void onDownloadFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

    }
}
