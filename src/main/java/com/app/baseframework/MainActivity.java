/*
 * A demo screen built on BaseActivity. Tapping the button fires one asynchronous POST through
 * NetRequest and asks ImageCacheManager to load a remote image into the ImageView, with the
 * launcher icon as the placeholder. As an IFileNetResultListener, it logs download start and
 * finish through RLoger. When handed a raw HttpResponse, it decodes the body as a bitmap. The
 * Handler field is created with the activity, so its posts run on the thread that built the
 * activity.
 */
package com.app.baseframework;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.app.baseframework.base.BaseActivity;
import com.app.baseframework.log.RLoger;
import com.app.baseframework.manager.ImageCacheManager;
import com.app.baseframework.net.NetRequest;
import com.app.baseframework.net.RequestMethod;
import com.app.baseframework.net.define.IFileNetResultListener;

import java.io.IOException;

import org.apache.http.HttpResponse;

public class MainActivity extends BaseActivity implements IFileNetResultListener {
    Button btn1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Declared final so the anonymous click listener can capture it.
        final ImageView iv = (ImageView) findViewById(R.id.ImageView01);
        Button btn1 = (Button) findViewById(R.id.button1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                requestRegisterUserData();
                ImageCacheManager.getInstance().loadImageUrl(iv, "http://img6.ph.126.net/ejx5d4hPfpIWyRMllhhv6g==/2711166975694447876.jpg", R.drawable.ic_launcher);

            }
        });

    }

    /**
     * Builds a request from NetRequest.obtain, fills in the base URL, method path, a ChannelId
     * header and four query parameters, and sends it without waiting. The listener is set to null,
     * so no reply is handled here.
     */
    public void requestRegisterUserData() {
        // 请求对象
        NetRequest request = NetRequest.obtain();
        request.setBaseUrl("http://192.168.29.115/api/GateRedirect");
        request.setMethodUrl("/api/tax/declare/sbqk/month/201508");
        request.addHeaderParam("ChannelId",
                "DemoChannelAndroid");
        request.setRequestMethod(RequestMethod.Post);

        request.addQueryParam("userId", "");
        request.addQueryParam("djxh", "111");
        request.addQueryParam("tradeId", "/api/tax/declare/sbqk/month/201508");
        request.addQueryParam("area", "");
        request.setINetResultListener(null);
        request.doRequestAsyn();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }


    /**
     * 等待文件下载
     */
    @Override
    public void iFileDownloadStart(String url) {
        RLoger.info("Down Start:" + url);
    }


    /**
     * 文件下载结束
     */
    @Override
    public void iFileDownloadFinish(String url, String fileDir) {
        RLoger.info("Down Finish:" + url);

    }

    @Override
    public void iFileDownloadLoading(String url, String totalCount, String currentCount) {

    }

    /**
     * 以HttpResponse 参数返回请求结果
     */
    @Override
    public boolean iFileDownloadGetResult(String url, HttpResponse response) {
        RLoger.info("Down Get:" + url);
        // Reads the entity stream and decodes it as a bitmap. An IllegalStateException from
        // getContent or an IOException is printed, and in every case the method returns false.
        try {
            BitmapFactory.decodeStream(response.getEntity().getContent());
            myHandler.post(new Runnable() {
                @Override
                public void run() {
                }
            });

        } catch (IllegalStateException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return false;
    }

    /**
     * Built during activity construction, so it is bound to that thread's looper; used above to
     * post from the download callback.
     */
    private Handler myHandler = new Handler();
}
