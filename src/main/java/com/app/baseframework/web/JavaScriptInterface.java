/*
 * Bridges page JavaScript calls to native actions: exec reads a type and a JSON string, pulls out
 * its "data" value, then posts the work to the handler so it runs off the WebView's bridge thread.
 * Known types start the camera, photo or contact pickers, calls, the browser or a new
 * WebNewActivity screen, or drive the title bar and waiting view through the content listener.
 * Other types go to the request-type listener registered in WebEvent, whose answer returns through
 * webUtil.sendMsgToJs. Each call is ignored unless webUtil.isAppPage() holds.
 */
package com.app.baseframework.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.app.baseframework.util.JsonUtil;
import com.app.baseframework.util.StringUtil;
import com.app.baseframework.web.nativefunction.CallPhone;
import com.app.baseframework.web.nativefunction.Camera;
import com.app.baseframework.web.nativefunction.Contact;
import com.app.baseframework.web.nativefunction.Photo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与js交互 的类
 *
 */
public class JavaScriptInterface {

    private Context context;
    private Activity activity;
    private Handler handler = new Handler();
    private WebUtil webUtil;
    private IHandleWebContentListener mContentListener;
    
    /**
     * context must be an Activity, because the cast below throws ClassCastException otherwise.
     */
    public JavaScriptInterface(Context context, WebUtil webUtil, IHandleWebContentListener contentListener) {
        this.context = context;
        activity = (Activity) context;
        this.webUtil = webUtil;
        this.mContentListener = contentListener;
    }

	/**
	 * Type of the latest call that passed the page check; it is set before the switch, so it is
	 * recorded even for unknown types.
	 */
	private String currentType;
	
	public String getCurrentType() {
		return currentType;
	}
    
    @JavascriptInterface
    public void exec(final String type, final String data){
        // 每次调用的 data 值各自保留, 连续调用时不会相互覆盖
        String dataValue = null;
        // contains is a plain substring test; when "data" appears but is not a top-level key,
        // getString throws, the exception is caught and dataValue stays null.
        if(!StringUtil.isBlank(data) && data.contains("data")){
            try {
                JSONObject jsonParent = new JSONObject(data);
                dataValue = jsonParent.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Copied to a final local so the Runnable can read it; for {"data":"123"} result is "123",
        // and for {"url":"x"} it is null.
        final String result = dataValue;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 设置了 app 的源(WebUtil.setAppUrl)时, 只为该源或本地文件的页面执行, 其他来源的页面调用不做任何事
                if (!webUtil.isAppPage()) {
                    return;
                }
                currentType = type;
                // rtnMsg and rtnBoo matter only in the default branch, where they feed
                // sendMsgToJs.
                String rtnMsg = "";
                boolean rtnBoo = true;
                switch(type){
                    case "camera":  // 照相机
                        Camera.openCamera(activity);
                        break;
                    case "photo":  // 相册
                        Photo.openPhoto(activity);
                        break;
                    case "contact":  // 联系人
                        Contact.openContact(activity);
                        break;
                    case "callPhone":  // 拨打电话号
                        CallPhone.call(context, result);
                        break;
                    case "webBrowser": // 打开外部浏览器
                        Uri url = Uri.parse(result);
                        Intent intent = new Intent(Intent.ACTION_VIEW, url);
                        activity.startActivity(intent);
                        break;
                    case "openView": // 打开一个新界面, 显示 url 数据
                        Intent newViewIntent = new Intent();
                        Bundle bundle = new Bundle();
                        // A "data" value is taken as the url directly; otherwise url, title and
                        // screenOrientation are read as separate keys. Example:
                        // {"url":"x","title":""} has no "data", so the else path puts url "x" and
                        // the title becomes " ".
                        if(result != null){
                            bundle.putString("url", result);
                        }else{
                            String mUrl = "";
                            String title = "";
                            String screenOrientation = "";
                            try {
                                // If url is missing, getString throws before title and
                                // screenOrientation are read, so those stay empty and url is put
                                // as "".
                                JSONObject jsonParent = new JSONObject(data);
                                mUrl = jsonParent.getString("url");
                                if(data.contains("title")){
                                    title = jsonParent.getString("title");
                                    if (title.equals("")) {
                                        title = " ";
                                    }
                                }
                                if(data.contains("screenOrientation")){
                                    screenOrientation = jsonParent.getString("screenOrientation");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if(StringUtil.isNotEmpty(title)){
                                bundle.putString("title", title);
                            }
                            if(StringUtil.isNotEmpty(screenOrientation)){
                                bundle.putString("screenOrientation", screenOrientation);
                            }
                            bundle.putString("url", mUrl);
                        }
                        newViewIntent.putExtras(bundle);
                        newViewIntent.setClass(activity, WebNewActivity.class);
                        context.startActivity(newViewIntent);
                        break;
                    case "closeView": // 关闭当前界面
                        activity.finish();
                        break;
                    case "navBar": // 修改标题栏
                    	String resultTitle = "";
                    	String resultUrl = "";
                        try {
                            JSONObject jsonParent = new JSONObject(data);
                            resultUrl = jsonParent.getString("url");
                            resultTitle = jsonParent.getString("title");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Relaunches the current activity class with the url and title, so the
                        // page opens in a new instance of the same screen rather than changing
                        // this one; if parsing fails part-way, both values may stay empty.
                        Intent navBarIntent = new Intent();
                        Bundle navBarBundle = new Bundle();
                        if(!StringUtil.isNotEmpty(resultTitle)){
                        	resultTitle = " ";
                        }
                        navBarBundle.putString("title", resultTitle);
                        navBarBundle.putString("url", resultUrl);
                        navBarIntent.putExtras(navBarBundle);
                        navBarIntent.setClass(activity, activity.getClass());
                        context.startActivity(navBarIntent);
                        break;
                    case "navBarHidden":
                        // Acts only on "0" (show) or "1" (hide); any other value changes nothing.
                        String navbarHide = JsonUtil.parserJsonString(data, "data");
                        if(mContentListener != null) {
                            if (navbarHide.equals("0")) {
                                mContentListener.onChangeTitleBarHidden(false);
                            } else if (navbarHide.equals("1")) {
                                mContentListener.onChangeTitleBarHidden(true);
                            }
                        }
                        break;
                    case "navBarTitle":
                        String newTitle = JsonUtil.parserJsonString(data, "data");
                        if(mContentListener != null) {
                            // The title string is passed on as-is, null included.
                            mContentListener.onChangeTitleContent(newTitle);
                        }
                        break;
                    case "waittingView":
                        String isShowLoading = JsonUtil.parserJsonString(data, "data");
                        if(mContentListener != null){
                            // Any value other than "1", including null, hides the waiting view.
                            if ("1".equals(isShowLoading)) {
                                mContentListener.onShowWaitingView(true);
                            } else {
                                mContentListener.onShowWaitingView(false);
                            }
                        }
                        // 之后同样交给 web 交互监听器处理
                    default:
                        // 如果没有默认的java处理和应答此请求,那么发送至web交互监听器
                        Log.e("e", "no such default execute type");
                        // 如果 js 交互监听器不为空, 那么调用转发执行 js 交互
                        if (WebEvent.getInstance().getHandleRequestTypeListener() != null) {
                            // Blank answers give a success callback with no message, the exact
                            // string "error" gives a failure callback, and anything else is sent
                            // as the success message. With no listener registered, unknown types
                            // get no reply at all.
                            String handleResult = WebEvent.getInstance().getHandleRequestTypeListener()
                                    .handleRequestType(context, type, data);

                            if (StringUtil.isBlank(handleResult)) {
                                // 如果返回数据为空, 那么调用成功的回调给 js, 不带数据
                                rtnBoo = true;
                                webUtil.sendMsgToJs("",rtnBoo);
                            } else if (handleResult.equals("error")) {
                                // 如果返回数据为 String 类型的 error,那么调用失败的回调给 js
                                rtnBoo = false;
                                webUtil.sendMsgToJs("",rtnBoo);
                            } else {
                                // 返回执行的结果数据
                                rtnMsg = handleResult;
                                rtnBoo = true;
                                webUtil.sendMsgToJs(rtnMsg,rtnBoo);
                            }
                        }
                        break;
                }
            }
        });
    }
}
