package com.app.baseframework.upgrade;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.app.baseframework.R;
import com.app.baseframework.manager.NotificationMsgManager;
import com.app.baseframework.net.NetRequest;
import com.app.baseframework.net.define.IFileNetResultListener;
import com.app.baseframework.util.ApkUtil;
import com.app.baseframework.util.FileUtil;
import com.app.baseframework.view.dialog.CreateDialog;
import com.app.baseframework.view.toast.ToastTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

/**
 * Downloads an APK through NetRequest, writes the response body into a file named apkName under
 * dirPath, and starts installation with ApkUtil. While copying, it sends progress messages to
 * mHandler, which updates a notification or a CreateDialog progress bar depending on
 * downloadTipsMode; after the copy a posted task closes whichever was created. Of the
 * IFileNetResultListener callbacks only iFileDownloadGetResult does any work.
 */
public class DownloadApk implements IFileNetResultListener {

	private CreateDialog mCreateDialog;
	private Context context;
	private final String tickerText = "正在下载...";
	private int fileLength = 0;
	private String apkName;
	private String url;
	private String dirPath;
	private final int UPDATE_PROGRESS_NOTIFICATION_WHAT = 0x000ff;
	private final int UPDATE_PROGRESS_DIALOG_WHAT = 0x000fe;
	private final int MAX_NUM = 50;
	private boolean downloadTipsMode;
	private NotificationMsgManager mNotificationMsgManager;

	public DownloadApk(Context context, String url, String dirPath,
			String apkName, boolean downloadTipsMode) {
		this.context = context;
		this.url = url;
		this.dirPath = dirPath;
		this.apkName = apkName;
		this.downloadTipsMode = downloadTipsMode;

	}

	public void startDownloadApk() {

		NetRequest request = NetRequest.obtain();
		request.setClazz(null);
		// The outcome comes back through this object's listener callbacks.
		request.doFileRequestAsyn(url, this);

	}

	@Override
	public void iFileDownloadStart(String url) {

	}

	@Override
	public void iFileDownloadFinish(String url, String path) {

	}

	@Override
	public boolean iFileDownloadGetResult(String url, HttpResponse response) {
		try {
			File file = FileUtil.getFile(FileUtil.getFile(dirPath, apkName));
			savaApkFile(response, file);
			// Installation starts as soon as the copy returns, before the progress UI is closed.
			ApkUtil.installSoftware(file);
			// 进度消息在主线程处理，关闭也排在它们之后
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					cancelProgress();
				}
			});
		} catch (IllegalStateException e) {
			// An IllegalStateException is only logged, with no toast.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// 下载失败：关闭进度并提示
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					cancelProgress();
					ToastTools.showToast("下载失败，请稍后再试");
				}
			});
		}
		// Returns true on every path; under the FileDownloadAsyncTask contract a true result means
		// the caller does not save the body itself.
		return true;
	}

	/**
	 * Built with no Looper argument, so it dispatches on the thread that constructs DownloadApk,
	 * handling progress messages and posted close tasks in the order they were sent.
	 */
	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case UPDATE_PROGRESS_NOTIFICATION_WHAT:
				updateNotificationProgress(msg.arg1);
				break;
			case UPDATE_PROGRESS_DIALOG_WHAT:
				updateDialogProgress(msg.arg1, msg.arg2);
				break;
			default:
				break;

			}
		}

	};

	private void savaApkFile(HttpResponse response, File file)
			throws FileNotFoundException, IOException {
		OutputStream outputStream = new FileOutputStream(file, false);
		HttpEntity entity = response.getEntity();
		// The length is negative when the server sends none; it is kept in the field because the
		// notification bar reads it.
		fileLength = (int) entity.getContentLength();
		InputStream is = entity.getContent();
		byte[] buff = new byte[1024];
		int readLen = 0;
		int readerLen = 0;
		int num = 0;
		while ((readLen = is.read(buff)) > 0) {
			outputStream.write(buff, 0, readLen);
			readerLen += readLen;

			// 每读取一定次数的字节块更新一次进度
			if (num++ >= MAX_NUM) {
				// With num starting at 0 the test first passes on the 51st read and then every 51
				// reads, for example after about 51 KB when each read fills the 1024-byte buffer.
				updateProgress(fileLength, readerLen);
				// 清空下载的字节块个数
				num = 0;
			}
		}
		// Reads after the last full batch of 51 send no progress message; the close task then
		// removes the progress UI.
		outputStream.flush();
		outputStream.close();
		is.close();
	}

	private void updateProgress(int fileLength, int readerLen) {

		// 是否采用进度提示框
		if (downloadTipsMode) {
			// Notification mode passes only the bytes read, because updateNotificationProgress
			// takes the total from the fileLength field.
			Message msg = mHandler.obtainMessage(UPDATE_PROGRESS_NOTIFICATION_WHAT);
			// 对于Notification这里只需要传递当前已经下载的文件大小长度就行
			msg.arg1 = readerLen;
			msg.sendToTarget();
		} else {
			Message msg = mHandler.obtainMessage(UPDATE_PROGRESS_DIALOG_WHAT);
			// 对于进度提示框，需要将文件总长度与当前下载的文件长度传递进去
			msg.arg1 = fileLength;
			msg.arg2 = readerLen;
			msg.sendToTarget();
		}

	}

	@Override
	public void iFileDownloadLoading(String url, String totalCount,
			String currentCount) {

	}
	
	/**
	 * 更新notification的进度条进度，参数表示当前已经下载并写入到本地文件的长度
	 * 
	 * @param progress
	 */
	private void updateNotificationProgress(int progress) {

		// The notification is built on the first progress message and only updated after that.
		if (mNotificationMsgManager == null) {
			// 自定义notification
			mNotificationMsgManager = new NotificationMsgManager();
			mNotificationMsgManager.notificationByLayout(tickerText, apkName + tickerText);
		}
		mNotificationMsgManager.setProgressBar(R.id.progressbar,
				fileLength, progress);
		mNotificationMsgManager.showNotification();

	}

	// 更新对话框进度条
	private void updateDialogProgress(int fileLength, int readerLen) {
		// The dialog is created the same lazy way and gets both the total and the current length
		// on every update.
		if (mCreateDialog == null) {
			mCreateDialog = new CreateDialog(context);
		}
		mCreateDialog.initUpdateProgress(fileLength, readerLen);
	}

	/**
	 * Closes only the progress UI that was created; a download shorter than the first update
	 * threshold created none.
	 */
	private void cancelProgress() {
		if (mNotificationMsgManager != null) {
			mNotificationMsgManager.closeNotification();
		}
		if (mCreateDialog != null) {
			mCreateDialog.closeProgressDialog();
		}

	}

}
