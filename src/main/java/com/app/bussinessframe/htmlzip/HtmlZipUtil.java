/*
 * Keeps HTML packages up to date on external storage and serves them to WebViews. startRequest
 * reads the bundled version list from assets and sends the caller's request. For each server
 * package that is neither bundled nor newer than what is installed, it calls downloadZip. Each
 * download runs on its own thread, saves the zip under the DirName folder and hands it to ZipUtil,
 * whose progress messages arrive at the shared handler. The handler counts finished packages
 * against taskCount, stores the installed version in preferences and notifies both the global
 * HtmlZipListener and any per-package listener registered by loadUrl. All state is static, and
 * startRequest resets the counters.
 */
package com.app.bussinessframe.htmlzip;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import com.app.baseframework.net.NetRequest;
import com.app.baseframework.net.NetResponse;
import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.net.define.INetResultListener;
import com.app.baseframework.util.JsonUtil;
import com.app.baseframework.util.PreferencesUtil;
import com.app.baseframework.util.StringUtil;
import com.app.baseframework.view.customview.CustomProgressView;
import com.app.businessframework.R;
import com.app.bussinessframe.htmlzip.bean.ZipBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

public class HtmlZipUtil {

    /**
     * Folder name under the external storage root. downloadZip and every path helper resolve
     * against it, so setDirName moves where packages are both saved and looked up.
     */
    private static String DirName = "htmlZip";//解压到SD卡根目录下的目录名称
    private static final String PreferencesName = "html";
    private static HtmlZipListener htmlZipListener;
    /**
     * Number of downloads started in the current run; compared with zipCount to tell when every
     * package has finished unzipping.
     */
    private static int taskCount;
    private static int zipCount;
    /**
     * Counts calls to error(); only the first one reaches the listener.
     */
    private static int errorTimes;
    /**
     * Set by error(); once true, the handler no longer reports complete for this run.
     */
    private static boolean isError;
    /**
     * True when any server package has htmlForcedUpdate "1"; passed to start() on the first
     * download.
     */
    private static boolean isForcedUpdate;
    /**
     * Package list bundled in assets; a server entry that matches one of these by both id and
     * version is not downloaded.
     */
    private static List<ZipBean> localZipBeans;
    /**
     * Per-package listeners registered by loadUrl, keyed by the first path segment; the handler
     * looks them up by the htmlId carried in each message.
     */
    private static HashMap<String, UnZipProgressListener> progressMap = new HashMap<>();
    /**
     * Version to persist once a package unzips, keyed by "html" plus its htmlId, which is the same
     * key used in preferences.
     */
    private static HashMap<String, String> versionMap = new HashMap<>();
    //解压进度消息处理
    private static Handler handler = new Handler() {
        // Created with the no-argument Handler constructor, so messages run one at a time on the
        // Looper of the thread that initialises this class; ZipUtil's polling thread posts here.
        public synchronized void handleMessage(Message msg) {
            // msg.obj carries the htmlId; a message without one becomes the string "null" and
            // matches no registered listener.
            String htmlId = String.valueOf(msg.obj);
            UnZipProgressListener unZipProgressListener = progressMap.get(htmlId);
            switch (msg.what) {
                case CompressStatus.START:
                    if (unZipProgressListener != null) {
                        unZipProgressListener.start();
                    }
                    //开始解压时的操作
                    break;
                case CompressStatus.HANDLING:
                    Bundle handlingBundle = msg.getData();
                    if (unZipProgressListener != null) {
                        unZipProgressListener.handling(handlingBundle.getInt(CompressStatus.PERCENT));
                    }
                    break;
                case CompressStatus.COMPLETED:
                    // Each COMPLETED counts one package. When the count reaches taskCount (for
                    // example the third of three), the global complete fires, unless an error was
                    // already reported.
                    zipCount++;
                    if (zipCount == taskCount) {
                        if (htmlZipListener != null && !isError) {
                            htmlZipListener.complete();
                        }
                    }
                    if (unZipProgressListener != null) {
                        unZipProgressListener.complete();
                    }
                    // The new version is stored only here, so a package that failed to unzip keeps
                    // its old stored version and still looks outdated on the next run.
                    PreferencesUtil.putString(PreferencesName + htmlId, versionMap.get(PreferencesName + htmlId));
                    //解压完成时的操作
                    break;
                case CompressStatus.ERROR:
                    // Goes through error(), which reports only the first failure and blocks the
                    // later complete; the null check matters because error() calls the listener
                    // directly.
                    if (htmlZipListener != null && !isError) {
                        error("解压失败");
                    }
                    if (unZipProgressListener != null) {
                        unZipProgressListener.error();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Resets the run's counters, loads the bundled version list and sends the request
     * asynchronously; the outcome arrives in the listener set below.
     */
    public static void startRequest(Context context, NetRequest request) {
        taskCount = 0;
        zipCount = 0;
        errorTimes = 0;
        isError = false;
        isForcedUpdate = false;
        AssetManager mAssetManager = context.getAssets();//得到AssetManager
        try {
            // Reads the whole asset as text and parses it as a list of ZipBean. If the asset
            // cannot be read, the IOException is ignored and localZipBeans keeps its previous
            // value, which is null before any successful read.
            InputStream is = mAssetManager.open("htmlVersion.config");//根据路径得到inputStream
            BufferedReader bf = new BufferedReader(new InputStreamReader(is));//读取数据
            String line;
            StringBuilder stu = new StringBuilder();

            while ((line = bf.readLine()) != null) {  // The while循环体将会调用read方法来一行一行的读取输入。
                stu.append(line + "\n");
            }
            bf.close();
            is.close();
            localZipBeans = JsonUtil.getClazzByGson(String.valueOf(stu), ZipBean.class);
        } catch (IOException e) {

        }
        request.setINetResultListener(new INetResultListener() {
            @Override
            public void iResultStart(String s) {

            }

            @Override
            public void iResultSuccess(NetResponse netResponse, String s) {
                // Stays false when nothing needs downloading; the run then ends with an immediate
                // complete(), and start() is never called.
                boolean isZip = false;
                List<ZipBean> zipBeans = JsonUtil.getClazzByGson(String.valueOf(netResponse.getResult()), ZipBean.class);
                // A single package flagged "1" marks the whole run as forced.
                for (ZipBean zipBean : zipBeans) {
                    if (zipBean.getHtmlForcedUpdate().equals("1")) {
                        isForcedUpdate = true;
                        break;
                    }
                }
                for (ZipBean zipBean : zipBeans) {
                    boolean isLocal = false;
                    if (localZipBeans != null) {
                        for (ZipBean localZipBean : localZipBeans) {
                            // Both id and version must match; a bundled package with a different
                            // version does not count as local.
                            if (zipBean.getHtmlId().equals(localZipBean.getHtmlId()) && zipBean.getHtmlVersion().equals(localZipBean.getHtmlVersion())) {
                                isLocal = true;
                            }
                        }
                    }
                    if (!isLocal) {
                        String oldVersion = PreferencesUtil.getString(PreferencesName + zipBean.getHtmlId());
                        // No stored version means the package was never installed from the
                        // network, so it is downloaded without comparison.
                        if (oldVersion == null) {
                            versionMap.put(PreferencesName + zipBean.getHtmlId(), zipBean.getHtmlVersion());
                            isZip = true;
                            downloadZip(zipBean.getHtmlZipUrl(), zipBean.getHtmlId());
                        } else {
                            String newVersion = zipBean.getHtmlVersion();
                            // Versions are read as "major.minor" and turned into major times 2^31
                            // plus minor, which orders by major first. For example, "1.10" gives
                            // 2147483658 and "1.2" gives 2147483650, so 1.10 counts as newer;
                            // parts after the second are ignored.
                            long oldNum = (Integer.valueOf(oldVersion.split("\\.")[0])) * (Integer.MAX_VALUE + 1L) + Integer.valueOf((oldVersion.split("\\.")[1]));
                            long newNum = (Integer.valueOf(newVersion.split("\\.")[0])) * (Integer.MAX_VALUE + 1L) + Integer.valueOf((newVersion.split("\\.")[1]));
                            // Equal or older server versions are skipped.
                            if (newNum > oldNum) {
                                isZip = true;
                                downloadZip(zipBean.getHtmlZipUrl(), zipBean.getHtmlId());
                                versionMap.put(PreferencesName + zipBean.getHtmlId(), zipBean.getHtmlVersion());
                            }
                        }
                    }
                }
                // Needed because the handler signals completion only after at least one unzip.
                if (!isZip && htmlZipListener != null) {
                    htmlZipListener.complete();
                }
            }

            @Override
            public void iResultFailure(NetException e, String s) {
                // A failed version request is reported through error(), which also suppresses any
                // later complete.
                if (htmlZipListener != null) {
                    error("请求失败");
                }
            }
        });
        request.setClazz(null);
        request.doRequestAsyn();
    }

    //从网络端下载文件
    public static void downloadZip(final String urlStr, final String htmlId) {
        // The first download of a run triggers start(). taskCount then counts each download, so
        // the handler knows how many COMPLETED messages to expect. Network and disk work run on a
        // new thread, so this method returns at once.
        if (taskCount == 0 && htmlZipListener != null) {
            htmlZipListener.start(isForcedUpdate);
        }
        taskCount++;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(urlStr);
                    // The file name is the text after the last "/"; for example ".../news.zip"
                    // gives "news.zip", stored under the DirName folder.
                    String fileName = urlStr.substring(urlStr.lastIndexOf("/") + 1, urlStr.length());
                    HttpURLConnection httpConn;
                    httpConn = (HttpURLConnection) url.openConnection();
                    httpConn.connect();
                    int responseCode = httpConn.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {//响应码为200的时候是标识连接成功，进行下载操作，否则不进行下载，也要处理失败的异常情况
                        InputStream is;
                        is = httpConn.getInputStream();//以流的形式获取到远程文件

                        String dirPath = Environment.getExternalStorageDirectory().toString() + "/" + DirName;
                        File dir = new File(dirPath);
                        if (!dir.exists()) {
                            // mkdir creates only this last level, so the external storage root
                            // must already exist.
                            dir.mkdir();
                        }

                        String destFilePath = dirPath + "/" + fileName;//将下载的压缩文件放在该目录下

                        File file = new File(destFilePath);//创建一个文件对象用于存储下载的数据
                        // The whole response body is written to disk before extraction starts.
                        inputStreamToFile(is, file);

                        Bundle bundle = new Bundle();
                        bundle.putString("zipFilePath", destFilePath);
                        bundle.putString("dirPath", dirPath + "/" + fileName.substring(0, fileName.lastIndexOf(".")) + "/");

                        bundle.putString("htmlId", htmlId);
                        File tmpzipfile = new File(destFilePath);//建立一个压缩文件操作对象
                        // Extracts straight into the DirName folder, so the archive's own folder
                        // layout decides where loadUrl later finds files. A ZipException for an
                        // invalid archive lands in the catch below.
                        ZipUtil.unZipFileWithProgress(tmpzipfile, dirPath, htmlId, handler);

                    } else {
                        if (htmlZipListener != null) {
                            error("下载失败");
                        }
                    }
                    httpConn.disconnect();

                } catch (Exception e) {
                    // Any failure, including a bad URL or an invalid archive, is reported through
                    // error() as a download failure, and only the first such report reaches the
                    // listener.
                    if (htmlZipListener != null) {
                        error("下载失败");
                    }
                    e.printStackTrace();
                }
            }

        });
        thread.start();
    }

    /**
     * Copies the stream to the file in 8192-byte chunks and closes both streams. Any exception is
     * printed and swallowed, so the caller gets no failure signal and goes on to extraction.
     */
    public static void inputStreamToFile(InputStream ins, File file) {
        try {
            OutputStream os = new FileOutputStream(file);
            int bytesRead = 0;
            byte[] buffer = new byte[8192];
            while ((bytesRead = ins.read(buffer, 0, 8192)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
            os.flush();
            os.close();
            ins.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getLocalUriByPath(String path) {
        String url = "";
        String strUrl = Environment.getExternalStorageDirectory() + "/" + DirName + "/" + path;
        File file = new File(strUrl);
        if (file.exists()) {
            url = "file://" + strUrl;
        }
        return url;
    }

    public static String getLocalUriByPath(Context context, String path) {
        String url = "";
        String strUrl = Environment.getExternalStorageDirectory() + "/" + DirName + "/" + path;
        File file = new File(strUrl);
        if (file.exists()) {
            url = "file://" + strUrl;
        } else {
            AssetManager mAssetManager = context.getAssets();
            try {
                mAssetManager.open(path).close();
                url = "file:///android_asset/" + path;
            } catch (IOException e) {
            }
        }
        return url;
    }

    /**
     * Checks only the downloaded copy, not the assets.
     */
    public static boolean isFileExists(String path) {
        String strUrl = Environment.getExternalStorageDirectory() + "/" + DirName + "/" + path;
        File file = new File(strUrl);
        return file.exists();
    }

    /**
     * Synchronized because download threads and the handler both call it. It marks the run as
     * failed and passes only the first message to the listener, which is called without a null
     * check.
     */
    private static synchronized void error(String errorMsg) {
        isError = true;
        if (errorTimes == 0) {
            htmlZipListener.error(errorMsg);
        }
        errorTimes++;
    }

    /**
     * Loads path into webView at once if storage or assets have it, and stops the progress view.
     * Otherwise it starts the progress view and registers a listener that loads the file once its
     * package unzips. The WebView's context must be an Activity, because the progress view is
     * found by id there.
     */
    public static void loadUrl(final WebView webView, final String path) {
        Activity activity = (Activity) webView.getContext();
        final CustomProgressView customProgressView = (CustomProgressView) activity.findViewById(R.id.custom_progress_view);
        if (StringUtil.isNotBlank(getLocalUriByPath(webView.getContext(), path))) {
            webView.loadUrl(getLocalUriByPath(webView.getContext(), path));
            if (customProgressView != null && customProgressView.isRunning()) {
                customProgressView.stop();
            }
        } else {
            if (customProgressView != null) {
                customProgressView.start();
            }
            UnZipProgressListener unZipProgressListener = new UnZipProgressListener() {
                @Override
                public void start() {

                }

                @Override
                public void handling(int progress) {

                }

                @Override
                public void error() {

                }

                @Override
                public void complete() {
                    // Uses the storage-only lookup, since the package has just been extracted
                    // there.
                    webView.loadUrl(getLocalUriByPath(path));
                    if (customProgressView != null && customProgressView.isRunning()) {
                        customProgressView.stop();
                    }
                }
            };
            // Keyed by the first path segment, e.g. "news" for "news/index.html", which must equal
            // the htmlId sent with the unzip messages for complete() to fire. A later call for the
            // same package replaces the earlier listener.
            progressMap.put(path.split("\\/")[0], unZipProgressListener);
        }
    }

    public static String getDirName() {
        return DirName;
    }

    public static void setDirName(String dirName) {
        DirName = dirName;
    }

    public static HtmlZipListener getHtmlZipListener() {
        return htmlZipListener;
    }

    public static void setHtmlZipListener(HtmlZipListener htmlZipListener) {
        HtmlZipUtil.htmlZipListener = htmlZipListener;
    }
}
