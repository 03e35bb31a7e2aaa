/*
 * Extracts a zip archive in the background and reports progress as Handler messages tagged with a
 * package id. unZipFileWithProgress checks the archive, applies the file name charset and an
 * optional password, and starts zip4j's extraction on zip4j's own thread. A second thread then
 * polls the progress monitor every 500 ms and posts START, HANDLING and finally COMPLETED or
 * ERROR. The static charset, password and delete flag apply to every later call.
 */
package com.app.bussinessframe.htmlzip;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.app.baseframework.util.StringUtil;

import java.io.File;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.progress.ProgressMonitor;

public class ZipUtil {

    /**
     * 编码字符集；默认采取「UTF-8」编码
     */
    private static String Charset = "UTF-8";
    /**
     * 解压缩密码信息
     */
    private static String password;

    /**
     * When true, the archive is deleted after the polling thread ends, whether extraction
     * succeeded or not.
     */
    private static boolean isDeleteZip = false;

    /**
     * 将指定目录下的文件进行解压，解压文件存放在指定目录下(包含进度条处理)
     *
     * @param zipFile  压缩文件
     * @param filePath 需要保存的地址
     * @throws ZipException 解压缩异常
     */
    public static void unZipFileWithProgress(final File zipFile, final String filePath, final String htmlId, final Handler handler) throws ZipException {
        final ZipFile zFile = new ZipFile(zipFile);  // 首先创建ZipFile指向磁盘上的.zip文件
        zFile.setFileNameCharset(Charset); // 设置文件名编码

        // An invalid archive posts ERROR without an htmlId and then throws, so no extraction or
        // polling thread starts.
        if (!zFile.isValidZipFile()) {  // 验证.zip文件是否合法，包括文件是否存在、是否为zip文件、是否被损坏等
            Message msg = new Message();
            msg.what = CompressStatus.ERROR;
            handler.sendMessage(msg);
            throw new ZipException("压缩文件不合法,可能被损坏.");
        }

        // A password is applied only to encrypted archives, and only when one has been set and is
        // not blank.
        if (zFile.isEncrypted() && StringUtil.isNotBlank(password)) {
            zFile.setPassword(password);  // 设置密码
        }

        final ProgressMonitor progressMonitor = zFile.getProgressMonitor();

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Without a handler the poller exits at once and posts nothing.
                    if (handler == null) {
                        return;
                    }
                    Message msg = new Message();
                    msg.what = CompressStatus.START;
                    msg.obj = htmlId;
                    handler.sendMessage(msg);

                    while (true) {
                        // Waits 500 ms before each sample, so a fast extraction may show only one
                        // HANDLING message before the final one.
                        Thread.sleep(500);
                        int percent = progressMonitor.getPercentDone();
                        int currentFlag = progressMonitor.getCurrentOperation();

                        Bundle data = new Bundle();
                        data.putInt(CompressStatus.PERCENT, percent);

                        msg = new Message();
                        msg.what = CompressStatus.HANDLING;
                        msg.obj = htmlId;
                        msg.setData(data);
                        handler.sendMessage(msg);

                        // Stops when done or when zip4j reports no operation running; the
                        // monitor's result then picks COMPLETED or ERROR.
                        if (percent >= 100 || currentFlag == ProgressMonitor.OPERATION_NONE) {
                            msg = new Message();
                            msg.what = progressMonitor.getResult() == ProgressMonitor.RESULT_ERROR ? CompressStatus.ERROR : CompressStatus.COMPLETED;
                            msg.obj = htmlId;
                            handler.sendMessage(msg);
                            break;
                        }
                    }

                } catch (InterruptedException e) {
                    // An interrupted poll posts ERROR with the message text under ERROR_COM but no
                    // htmlId.
                    Bundle data = new Bundle();
                    data.putString(CompressStatus.ERROR_COM, e.getMessage());

                    Message msg = new Message();
                    msg.what = CompressStatus.ERROR;
                    msg.setData(data);
                    handler.sendMessage(msg);
                    e.printStackTrace();
                } finally {
                    if (isDeleteZip) {
                        zipFile.delete();
                    }
                }
            }
        });

        // Makes extractAll return at once, with the work on zip4j's thread; extraction is started
        // before the poller, whose first sample comes 500 ms later.
        zFile.setRunInThread(true);
        zFile.extractAll(filePath); // 将压缩文件解压到指定目录下
        thread.start();
    }

    public static String getCharset() {
        return Charset;
    }

    public static void setCharset(String charset) {
        Charset = charset;
    }

    public static String getPassword() {
        return password;
    }

    public static void setPassword(String password) {
        ZipUtil.password = password;
    }

    public static boolean isDeleteZip() {
        return isDeleteZip;
    }

    public static void setDeleteZip(boolean deleteZip) {
        isDeleteZip = deleteZip;
    }
}
