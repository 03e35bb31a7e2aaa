/*
 * The public entry point for building dialogs. Its setters copy options into the inherited
 * DialogInfoBean; showDialog builds the dialog, applies style and buttons, and shows it, while
 * showBaseDialog shows the fixed two-button variant. It also runs a horizontal download progress
 * dialog through a Handler, so progress and close calls from any thread are applied on the thread
 * that owns the handler's Looper. Options persist between shows because the same bean is reused.
 */
package com.app.baseframework.view.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class CreateDialog extends BaseAchieveDialog {
    private ProgressDialogUtil mProgressDialogUtil;

    /**
     * The button types are passed to setDialogBtnType; YES and YES2 are reported to the listener;
     * the last three constants are list types.
     */
    public final static String POSITIVE = "positive";
    public final static String NEGATIVE = "negative";
    public final static String NEUTRAL = "neutral";
    public final static String YES = "yes";
    public final static String YES2 = "yes2";
    public final static String SINGLE_CHOICE = "singleChoice";
    public final static String MULTI_CHOICE = "multiChoice";
    public final static String SINGLE_CHOICE_NO_BTN = "singleChoiceNoBtn";
    /**
     * These are the message codes handled by mHandler.
     */
    public final static int DOWNLOGD_ING = 2;
    public final static int DOWNLOGD_END = 3;

    public CreateDialog(Context mContext) {
        super(mContext);
    }

    /**
     * 设置dialog
     * <p>
     * dialogViewId 自定义布局id
     * dialogIcon  图标icon
     * dialogTitle 标题
     * dialogMessage 文字
     * dialogListType 列表类型
     */
    public void setDialogStyle(int dialogViewId, int dialogIcon, String dialogTitle, String dialogMessage, String dialogListType) {
        // Zero and null mean "leave unchanged", so a value set earlier cannot be cleared through
        // this method.
        if (dialogViewId != 0) {
            mDialogInfoBean.setDialogViewId(dialogViewId);
        }
        if (dialogIcon != 0) {
            mDialogInfoBean.setDialogIcon(dialogIcon);
        }
        if (dialogTitle != null) {
            mDialogInfoBean.setDialogTitle(dialogTitle);
        }
        if (dialogMessage != null) {
            mDialogInfoBean.setDialogMessage(dialogMessage);
        }
        if (dialogListType != null) {
            mDialogInfoBean.setDialogListType(dialogListType);
        }
    }

    /**
     * 设置按钮的名字
     */
    public void setDialogBtnNames(String... dialogBtnNames) {
        // Names pair with types by index. setBtn checks that the lengths match when the dialog is
        // shown.
        mDialogInfoBean.setDialogBtnNames(dialogBtnNames);   //类型不一致会报错
    }

    /**
     * 设置按钮的类型
     */
    public void setDialogBtnType(String... dialogBtnType) {
        mDialogInfoBean.setDialogBtnTypes(dialogBtnType);
    }

    /**
     * 设置列表
     */
    public void setDialogListItems(String... dialogListItems) {
        mDialogInfoBean.setDialogListItems(dialogListItems);
    }

    /**
     * 组装dialog
     */
    public void showDialog() {
        // A fresh builder is made on each call, but the settings in the bean carry over from
        // earlier calls.
        Builder builder = new Builder(mContext);
        setStyle(builder);
        setBtn(builder);
        builder.show();
    }

    /**
     * 设置基本dialog
     */
    public void setBaseDialog(String dialogTitle, String dialogMessage) {
        if (dialogTitle != null) {
            mDialogInfoBean.setDialogTitle(dialogTitle);
        }
        if (dialogMessage != null) {
            mDialogInfoBean.setDialogMessage(dialogMessage);
        }
    }

    /**
     * 显示基本dialog
     */
    public void showBaseDialog() {
        Builder builder = new Builder(mContext);
        setBaseDialogView(builder);
        builder.show();
    }


    /**
     * 初始化下载进度条，已存在时更新进度
     */
    public void initUpdateProgress(int maxLen, int currentLen) {
        // The first call only creates and shows the dialog with maxLen and ignores currentLen;
        // later calls only set progress and ignore maxLen. For example, (1000, 200) shows 0/1000,
        // and then (1000, 400) sets 400.
        if (mProgressDialogUtil == null) {
            mProgressDialogUtil = new ProgressDialogUtil(mContext);
            mProgressDialogUtil.initProgress("更新文件", "下载中...", maxLen);
        } else {
            mProgressDialogUtil.updateProgress(currentLen);
        }
    }

    /**
     * 更新下载进度条
     */
    public void setProgressUpdate(int maxLen, int currentLen) {
        // arg1 carries the maximum and arg2 the current value.
        Message.obtain(mHandler, CreateDialog.DOWNLOGD_ING, maxLen, currentLen).sendToTarget();
    }

    /**
     * 关闭下载进度条
     */
    public void closeProgressDialog() {
        Message.obtain(mHandler, CreateDialog.DOWNLOGD_END).sendToTarget();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CreateDialog.DOWNLOGD_ING:
                    initUpdateProgress(msg.arg1, msg.arg2);
                    break;
                case CreateDialog.DOWNLOGD_END:
                    if (mProgressDialogUtil != null) {
                        mProgressDialogUtil.dismiss();
                    }
                    break;
            }
        }
    };
}
