/*
 * Runs one HTTP request from an INetRequestStack on an AsyncTask worker thread and turns the
 * outcome into IFileNetResultListener callbacks. The listener hears of the start, then on status
 * 200 may consume the response itself; if it declines, or there is no listener, the body is
 * streamed to a file under the external storage download folder. Failures end with
 * iFileDownloadFinish and a null path, a save with the file's path, and every callback runs on the
 * worker thread.
 */
package com.app.baseframework.net.thread;

import android.os.AsyncTask;
import android.os.Environment;

import com.app.baseframework.net.define.IFileNetResultListener;
import com.app.baseframework.net.define.INetRequestStack;
import com.app.baseframework.util.FileUtil;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;

public class FileDownloadAsyncTask extends AsyncTask<Void, Void, Void> {

	private IFileNetResultListener mListener;
	private INetRequestStack mStack;
	private String mUrl;
	private String mLocalPath;

	public FileDownloadAsyncTask(INetRequestStack stack,
			IFileNetResultListener callback, String url) {
		mStack = stack;
		mListener = callback;
		mUrl = url;
		// Base folder only; saveFileToLocal appends the file name to this field.
		mLocalPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/talvonia/download/";
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {

			if (mListener != null) {
				mListener.iFileDownloadStart(mUrl);
			}

			HttpResponse response = mStack.startRequest();
			int statusCode = response.getStatusLine().getStatusCode();
			// Only exactly 200 counts as success; any other code, even another 2xx, goes to
			// downloadFailed.
			if (statusCode == 200) {

				// 没有监听者或监听者未自行处理结果时，保存到本地
				boolean ret = mListener != null && mListener.iFileDownloadGetResult(mUrl,
						response);
				if (!ret) {
					saveFileToLocal(response);
				}
			} else {
				downloadFailed();
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			downloadFailed();
		} catch (IOException e) {
			e.printStackTrace();
			downloadFailed();
		} catch (Exception e) {
			// Catch-all, so errors raised while saving, such as a failed file open, still end in a
			// null-path finish callback.
			e.printStackTrace();
			downloadFailed();
		}

		return null;
	}

	/**
	 * 下载失败时以空路径告知监听者结束
	 */
	private void downloadFailed() {
		if (mListener != null) {
			mListener.iFileDownloadFinish(mUrl, null);
		}
	}

	/**
	 * 存储下载的资源到本地
	 */
	private void saveFileToLocal(HttpResponse response) throws Exception {
		// 取得文件名
		URL absUrl = new URL(mUrl);
		String filename = "Default";
		if (filename == null || filename.length() < 1) {
			filename = absUrl.getFile();
		}
		// 文件存于下载目录下，目录不存在时由FileUtil.getFile建好
		mLocalPath = mLocalPath + filename;
		FileUtil.getFile(mLocalPath);

		// 取得流
		long length = response.getEntity().getContentLength();
		InputStream is = response.getEntity().getContent();

		// The path is reported only after readStream has copied and closed the streams.
		readStream(is, length, mLocalPath);
		if (mListener != null) {
			mListener.iFileDownloadFinish(mUrl, mLocalPath);
		}
	}

	/**
	 * 将流写成本地文件
	 */
	private void readStream(InputStream inStream, long length, String root)
			throws Exception {
		// A null stream writes nothing and opens no file here, yet saveFileToLocal still reports
		// the path.
		if (inStream != null) {
			FileOutputStream opt = new FileOutputStream(root);
			BufferedOutputStream outStream = new BufferedOutputStream(opt);
			byte[] buffer = new byte[1024];
			int len = -1;
			try {
				while ((len = inStream.read(buffer)) != -1) {
					outStream.write(buffer, 0, len);
				}
			} finally {
				// Closing the buffered stream first pushes its last partial buffer into the file;
				// the finally block also releases the network stream when a read fails.
				outStream.close();
				opt.close();
				inStream.close();
			}
		}
	}
}
