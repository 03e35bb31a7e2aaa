/*
 * Checks a server for a newer app version and, when one exists, offers an upgrade that hands off
 * to DownloadApk. requestVersion sends a GET to versionUrl with this object as listener; the
 * success callback parses the body as a JSON array and passes the first entry's verCode to
 * compareVersion. A newer code shows the caller's dialog from setCtrlListener or a default confirm
 * dialog; otherwise, and on failure, a toast shows only when isToast is true.
 */
package com.app.baseframework.upgrade;

import android.annotation.SuppressLint;
import android.content.Context;

import com.app.baseframework.net.NetRequest;
import com.app.baseframework.net.NetResponse;
import com.app.baseframework.net.RequestMethod;
import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.net.define.INetResultListener;
import com.app.baseframework.util.ApkUtil;
import com.app.baseframework.view.dialog.CreateDialog;
import com.app.baseframework.view.dialog.ICtrlDialogListener;
import com.app.baseframework.view.toast.ToastTools;

import java.util.List;

import org.json.JSONArray;

/**
 * 检测下载
 */
public class JudgmentVersion implements INetResultListener{

	private Context context;// 上下文
	private String apkName;// apk名
	private String apkUrl;// apk下载地址
	private String versionUrl;// 版本检测连接
	private boolean downloadMode = true;// 是否采用下载条展示模式
	private boolean isToast = true;		// 是否提示版本已为最新版本
	private String path;
	private IJudgmentVersionListener mListener = null;
	
	/**
	 * Replaces the default confirm dialog; the implementation receives this object so it can call
	 * downloadApk itself.
	 */
	public interface IJudgmentVersionListener{
		
		/**
		 * 是否对弹出的对话框进行扩展
		 * @param context
		 * @param downloadApk
		 */
		public void setDialog(Context context,JudgmentVersion downloadApk);
	}
	
	
	public JudgmentVersion(Context context, String path, String apkName,
			String apkUrl, String versionUrl,boolean downloadMode,boolean isToast) {
		this.context = context;
		this.path = path;
		this.apkName = apkName;
		this.apkUrl = apkUrl;
		this.versionUrl = versionUrl;
		this.downloadMode = downloadMode;
		this.isToast = isToast;
	}
	
	
	public void requestVersion(){
		NetRequest request = NetRequest.obtain();
		request.setRequestMethod(RequestMethod.Get);
		request.setBaseUrl(versionUrl);
		request.setClazz(null);
		request.setINetResultListener(this);
		request.doRequestAsyn();
	}
	
	/**
	 * Returns this for chaining; it must be set before the response arrives, or the default dialog
	 * is used.
	 */
	public JudgmentVersion setCtrlListener(IJudgmentVersionListener mListener){
		this.mListener = mListener;
		return this;
		
	}
	
	@Override
	public void iResultStart(String tag) {
	}
	
	public void compareVersion(int newVersionCode){
		// Strictly greater: with installed code 11, a server verCode of 12 prompts an upgrade,
		// while 11 or 10 leads to the up-to-date toast.
		if (newVersionCode > ApkUtil.getVersionCode()) {// 有新版本
			if (mListener != null) {
				mListener.setDialog(context, this);
			} else {
				CreateDialog mCreateDialog = new CreateDialog(context);
				mCreateDialog.setBaseDialog("检测到有新版本", "确定是否升级?");
				mCreateDialog.setICtrlDialogListener(new ICtrlDialogListener() {
					
					@Override
					public void dialogOnClick(String data, List<String> dataList) {
						// Every click CreateDialog reports here starts the download; the click
						// data is ignored.
						downloadApk();
					}
				});
				mCreateDialog.showBaseDialog();
			}
		} else {
			// 提示版本已是最新版本
			if (isToast) {
				ToastTools.showToast("已是最新版本");
			}
		}
	}

	public void downloadApk() {
		// downloadMode picks DownloadApk's progress UI, true for the notification and false for
		// the dialog.
		new DownloadApk(context, apkUrl, path, apkName, downloadMode).startDownloadApk();
	}
	
	@SuppressLint("NewApi")
	@Override
	public void iResultSuccess(NetResponse response, String tag) {
		try {
			JSONArray array = new JSONArray((String)response.getResult());
			// An empty array ends the check with neither a dialog nor a toast.
			if (array.length() > 0) {
				int newVersionCode = Integer.parseInt(array.getJSONObject(0).getString("verCode"));
				compareVersion(newVersionCode);
			}
		} catch (Exception e) {
			e.getMessage();
			// 版本信息无法解析，同检查失败
			iResultFailure(null, tag);
		}
	}
	
	@Override
	public void iResultFailure(NetException ex, String tag) {
		// 提示检测升级失败
		if (isToast) {
			ToastTools.showToast("检查更新失败，请稍后再试");
		}
	}
}
