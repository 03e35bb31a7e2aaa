/*
 * Wraps one OSS download request that is built once in the constructor and reused by every call.
 * getObject blocks, and on a client or service error it prints the trace and returns null.
 * asyncGetObject forwards to the SDK's async call. When a file name is given, it first copies the
 * downloaded stream into that file, then hands the callback a result whose content stream reads
 * the saved file.
 */
package com.app.baseframework.aliyun.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.app.baseframework.util.FileUtil;
import com.app.baseframework.util.StringUtil;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 下载 bucket/objectKey 对象
 */
public class GetObject {
    private OSS oss;
    private GetObjectRequest request;

    public GetObject(OSS oss, String bucket, String objectKey) {
        this.oss = oss;
        this.request = new GetObjectRequest(bucket, objectKey);
    }

    /**
     * 同步下载，失败时返回 null；不要在主线程调用
     */
    public GetObjectResult getObject() {
        try {
            return oss.getObject(request);
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 异步下载；fileName 不为空时先把内容保存到该文件，结果的内容流改为读该文件
     */
    public void asyncGetObject(final String fileName, final OSSCompletedCallback<GetObjectRequest, GetObjectResult> callback) {
        oss.asyncGetObject(request, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest req, GetObjectResult result) {
                // With a blank name the result reaches the callback untouched, and its content is
                // still the network stream.
                if (!StringUtil.isBlank(fileName)) {
                    try {
                        // writeFile closes the network stream after copying it, so the content has
                        // to be replaced by a fresh stream on the saved file.
                        FileUtil.writeFile(fileName, result.getObjectContent());
                        result.setObjectContent(new FileInputStream(fileName));
                    } catch (IOException e) {
                        // A write or open failure is reported as a ClientException wrapping the
                        // IOException, and the caller's onSuccess is then not called.
                        callback.onFailure(req, new ClientException(e), null);
                        return;
                    }
                }
                callback.onSuccess(req, result);
            }

            @Override
            public void onFailure(GetObjectRequest req, ClientException clientException, ServiceException serviceException) {
                callback.onFailure(req, clientException, serviceException);
            }
        });
    }
}
