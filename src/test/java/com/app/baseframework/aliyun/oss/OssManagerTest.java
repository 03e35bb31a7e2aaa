/*
 * Tests the OSS manager against a local stub of the storage service. setUp fills a config that
 * points at the stub's endpoint and registers it before constructing the manager. Each test
 * uploads a PNG through the manager and then reads it back by its object key, either directly or
 * through the image cache manager. Callbacks arrive on other threads, so the Recorder fields are
 * volatile and the tests poll them with Wait.until.
 */
package com.app.baseframework.aliyun.oss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.app.baseframework.R;
import com.app.baseframework.aliyun.oss.bean.OssConfig;
import com.app.baseframework.aliyun.oss.define.OssTransferAbstract;
import com.app.baseframework.base.BaseApplication;
import com.app.baseframework.manager.ImageCacheManager;
import com.app.baseframework.manager.ImageCacheManagerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import oss.OssStub;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class OssManagerTest {
    private OssStub stub;
    private OssManager manager;

    /** 记下上传/下载的回调 */
    static class Recorder extends OssTransferAbstract {
        /**
         * Written by callback threads and read by the polling test thread; volatile makes these
         * writes visible to the poll.
         */
        volatile PutObjectRequest put;
        volatile GetObjectResult got;
        volatile Exception failure;

        @Override
        public void onSubmitSuccess(PutObjectRequest request, PutObjectResult result) {
            put = request;
        }

        @Override
        public void onDownloadSuccess(GetObjectRequest request, GetObjectResult result) {
            got = result;
        }

        @Override
        public void onDownloadFailure(GetObjectRequest request, ClientException c, ServiceException s) {
            // Keeps whichever exception the SDK supplied, preferring the service-side one; a key
            // that was never uploaded is expected to arrive as a ServiceException.
            failure = s != null ? s : c;
        }
    }

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        stub = new OssStub();
        // The config is registered with the static initConfig before new OssManager is called, so
        // the manager is built with the stub endpoint and bucket already in place.
        OssConfig config = new OssConfig(null);
        config.endpoint = stub.endpoint();
        config.bucket = "field-pics";
        config.accessKeyId = "id";
        config.accessKeySecret = "secret";
        OssManager.initConfig(config);
        manager = new OssManager(BaseApplication.app);
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /** 上传一张图片，返回它在 OSS 上的请求 */
    private PutObjectRequest upload() throws Exception {
        File picture = new File(BaseApplication.app.getCacheDir(), "up.png");
        Files.write(picture.toPath(), ImageCacheManagerTest.PNG);
        Recorder recorder = new Recorder();
        manager.uploadFile(picture.getPath(), recorder);
        Wait.until(() -> recorder.put != null);
        return recorder.put;
    }

    @Test
    public void uploadThenDownloadGivesTheSameBytes() throws Exception {
        PutObjectRequest put = upload();
        Recorder recorder = new Recorder();
        File target = new File(BaseApplication.app.getCacheDir(), "down.jpg");
        manager.downLoadFileAsyn(target.getPath(), put.getObjectKey(), recorder);
        Wait.until(() -> recorder.got != null);
        // The saved file is compared with the data the upload request carried, so a change on
        // either the upload side or the download side fails here.
        assertArrayEquals(put.getUploadData(), Files.readAllBytes(target.toPath()));

        // Reuses the recorder with a null target path and a key that was never uploaded, which is
        // expected to fail asynchronously; the synchronous downloadFile is expected to return null
        // for the same key.
        manager.downLoadFileAsyn(null, "missing", recorder);
        Wait.until(() -> recorder.failure != null);
        assertTrue(recorder.failure instanceof ServiceException);
        assertNull(manager.downloadFile("missing"));
    }

    @Test
    public void imagePathThatIsNotHttpLoadsThroughOss() throws Exception {
        // A bare object key, not an http URL, is passed to loadImageUrl, so the image cache has to
        // fetch it through OSS; afterwards the key is expected to be recorded as cached.
        String key = upload().getObjectKey();
        ImageView iv = new ImageView(BaseApplication.app);
        ImageCacheManager.getInstance().loadImageUrl(iv, key, R.drawable.ic_launcher);
        Wait.until(() -> ImageCacheManagerTest.showsBitmap(iv));
        assertTrue(ImageCacheManager.getInstance().checkUrlExist(key));
    }
}
