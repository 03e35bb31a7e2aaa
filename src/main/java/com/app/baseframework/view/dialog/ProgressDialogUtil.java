/*
 * A thin wrapper around a platform ProgressDialog created in the constructor. initProgress sets a
 * horizontal, non-cancellable bar with a maximum and shows it; updateProgress sets the current
 * value; dismiss closes the dialog. The calls reach the dialog directly, which is why CreateDialog
 * routes them through its Handler.
 */
package com.app.baseframework.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtil {
    private ProgressDialog mProgressDialog;

    public ProgressDialogUtil(Context mContext) {
        mProgressDialog = new ProgressDialog(mContext);
    }

    public void initProgress(String title, String message, int progressMax) {
        if (mProgressDialog != null) {
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);  //设置进度条的样式为水平样式
            // Neither the back key nor a touch outside closes the dialog, so only dismiss can
            // close it.
            mProgressDialog.setCancelable(false); //设置是否可以退回
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMax(progressMax);
            mProgressDialog.setTitle(title);
            mProgressDialog.setMessage(message); //设置ProgressDialog提示信息

            mProgressDialog.show();
        }
    }

    public void updateProgress(int data) {
        if (mProgressDialog != null) {
            mProgressDialog.setProgress(data);
        }
    }

    public void dismiss() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
