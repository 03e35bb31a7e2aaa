/*
 * Runs an INetResponseStack request on an AsyncTask worker and reports start, success or failure
 * to an INetResultListener on the UI thread, each call carrying the caller's tag. doInBackground
 * only publishes a marker code plus payload, and onProgressUpdate decodes these into listener
 * calls. When built with a Context, a ProgressDialog is shown before the request and dismissed
 * after it.
 */
package com.app.baseframework.net.thread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.app.baseframework.net.NetResponse;
import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.net.define.INetResponseStack;
import com.app.baseframework.net.define.INetResultListener;

public class NetAsyncTask extends AsyncTask<Void, Object, Void> {

	private INetResultListener mListener;
	private INetResponseStack mStack;
	private String mTag;

	/**
	 * Markers sent as the first progress value; onProgressUpdate relies only on their being
	 * distinct.
	 */
	private static final int HTTP_START = 65537;
	private static final int HTTP_SUCCESS = 65538;
	private static final int HTTP_FAILURE = 65539;
	private Context mContext = null;
	private ProgressDialog mProgressDialog = null;
	
	public NetAsyncTask(INetResponseStack stack, INetResultListener callback,
			String tag) {
		mListener = callback;
		mStack = stack;
		mTag = tag;
	}

	public NetAsyncTask(Context context, INetResponseStack stack,
			INetResultListener callback, String tag) {
		mListener = callback;
		mStack = stack;
		mTag = tag;
		mContext = context;
	}

	@Override
	protected void onPreExecute() {

		if (mContext != null) {
			mProgressDialog = new ProgressDialog(mContext);
			mProgressDialog.show();
		}

	}

	@Override
	protected void onPostExecute(Void result) {

		// Progress updates were queued to the UI thread before this step, so the listener
		// callbacks have already run when the dialog is dismissed.
		if (mContext != null && mProgressDialog != null) {
			mProgressDialog.dismiss();
			mContext = null;
		}

	}

	@Override
	protected Void doInBackground(Void... params) {

		try {

			publishProgress(HTTP_START);

			NetResponse response = mStack.startRequest();

			publishProgress(HTTP_SUCCESS, response);

		} catch (NetException netex) {

			publishProgress(HTTP_FAILURE, netex);

		} catch (Exception e) {
			// Any other exception becomes a NetException with code A9000, so a failure always
			// reaches the listener as a NetException.
			publishProgress(HTTP_FAILURE, new NetException(
					"Can not connect to the service,please check!",
					"A9000"));
		}

		return null;
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		Integer type = (Integer) values[0];

		if (type == HTTP_START) {

			if (mListener != null) {
				mListener.iResultStart(mTag);
			}

		} else if (type == HTTP_SUCCESS) {

			NetResponse response = (NetResponse) values[1];

			// A completed request whose result is itself a NetException is reported as a failure,
			// not a success.
			if (response.getResult() instanceof NetException) {
				if (mListener != null) {
					mListener.iResultFailure(
							(NetException) response.getResult(), mTag);
				}
			} else {
				if (mListener != null) {
					mListener.iResultSuccess(response, mTag);
				}
			}

		} else if (type == HTTP_FAILURE) {

			NetException exception = (NetException) values[1];
			if (mListener != null) {
				mListener.iResultFailure(exception, mTag);
			}
		}
	}
}
