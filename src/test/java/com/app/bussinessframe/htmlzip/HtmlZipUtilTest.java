/*
 * Exercises HtmlZipUtil end to end against a LocalServer. Each test serves a package list and a
 * zip, starts a request, and then checks the listener events, what the WebView loaded and the
 * version kept in PreferencesUtil. The list always names one package, "news" at version 1.2 and
 * not forced, whose zip URL points back at the same server, so a test only chooses which zip path
 * answers. Events are recorded in order as "start", "complete" or the error text. Tests poll that
 * list because some events arrive on the download thread.
 */
package com.app.bussinessframe.htmlzip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.app.baseframework.net.NetRequest;
import com.app.baseframework.util.PreferencesUtil;
import com.app.baseframework.view.customview.CustomProgressView;
import com.app.businessframework.R;

import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import testsupport.LocalServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class HtmlZipUtilTest {
    /**
     * A fresh server for each test, stopped in tearDown so that its handlers never carry into the
     * next test.
     */
    private LocalServer server;
    private Activity activity;
    /** 监听到的事件（下载失败在下载线程上回调） */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        // The listener is static on HtmlZipUtil, so it is set again before every test to write
        // into this instance's event list.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        HtmlZipUtil.setHtmlZipListener(new HtmlZipListener() {
            public void start(boolean isForced) {
                events.add("start");
            }

            public void complete() {
                events.add("complete");
            }

            public void error(String error) {
                events.add(error);
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Answers /list with the one-package list whose zip URL is zipPath on this server. Events are
     * cleared just before starting, so the assertions only see events of this request.
     */
    private void request(String zipPath) {
        server.answer("/list", 200, "[{\"htmlId\":\"news\",\"htmlVersion\":\"1.2\",\"htmlForcedUpdate\":\"0\",\"htmlZipUrl\":\"" + server.url(zipPath) + "\"}]");
        NetRequest request = NetRequest.obtain();
        request.setBaseUrl(server.url("/list"));
        events.clear();
        HtmlZipUtil.startRequest(activity, request);
    }

    @Test
    public void newerPackageIsDownloadedUnzippedAndLoadedIntoTheWaitingPage() throws Exception {
        // Builds the zip in memory with one entry under news/, the folder that the page is later
        // loaded from.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("news/index.html"));
            out.write("<h1>新闻</h1>".getBytes("UTF-8"));
        }
        server.answer("/news.zip", 200, zip.toByteArray());
        WebView webView = new WebView(activity);
        CustomProgressView progress = new CustomProgressView(activity);
        progress.setId(R.id.custom_progress_view);
        LinearLayout root = new LinearLayout(activity);
        root.addView(webView);
        root.addView(progress);
        activity.setContentView(root);

        request("/news.zip");
        // Called while the download is still running, so the page is not on disk yet: loadUrl
        // shows the progress view that it finds by its id in the activity and waits until
        // completion loads the extracted file.
        HtmlZipUtil.loadUrl(webView, "news/index.html");
        assertTrue(progress.isRunning());
        Wait.until(() -> events.contains("complete"));
        assertEquals("[start, complete]", events.toString());
        assertFalse(progress.isRunning());
        // The extracted file sits under external storage, then htmlZip, then the entry's own path,
        // and is loaded as a file URL.
        assertEquals("file://" + Environment.getExternalStorageDirectory() + "/htmlZip/news/index.html", shadowOf(webView).getLastLoadedUrl());
        // The installed version is kept under "html" plus the package id.
        assertEquals("1.2", PreferencesUtil.getString("htmlnews"));

        // 版本未变，不再下载
        request("/news.zip");
        // The listed version now equals the stored one, so only "complete" is reported and "start"
        // is not. Waiting for a non-empty list is enough because that is the sole event.
        Wait.until(() -> !events.isEmpty());
        assertEquals("[complete]", events.toString());
    }

    @Test
    public void failedListAndFailedDownloadAreEachReported() {
        // No answer is set for /missing-list, so the list request fails and "请求失败" (request
        // failed) is reported without any start.
        NetRequest request = NetRequest.obtain();
        request.setBaseUrl(server.url("/missing-list"));
        HtmlZipUtil.startRequest(activity, request);
        Wait.until(() -> !events.isEmpty());
        assertEquals("[请求失败]", events.toString());

        // The list succeeds but its zip path has no answer, so the download starts and then
        // reports "下载失败" (download failed).
        request("/missing.zip");
        Wait.until(() -> events.size() == 2);
        assertEquals("[start, 下载失败]", events.toString());
    }

    @Test
    public void storedVersionWithATwoDigitMinorIsOlderThanTheNextMajor() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("news/index.html"));
        }
        server.answer("/news.zip", 200, zip.toByteArray());
        // Stored "0.12" against the listed "1.2": the major part 0 is below 1, so the package
        // counts as newer even though the minor part 12 is larger than 2.
        PreferencesUtil.putString("htmlnews", "0.12");

        request("/news.zip");
        Wait.until(() -> events.contains("complete"));
        assertEquals("[start, complete]", events.toString());
        assertEquals("1.2", PreferencesUtil.getString("htmlnews"));
    }

    @Test
    public void extractionWithoutThePackagePasswordIsReportedAsAFailure() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // Standard zip encryption is written through zip4j's own stream. setSourceExternalStream
        // lets putNextEntry take a null file and name the entry from setFileNameInZip.
        ZipParameters parameters = new ZipParameters();
        parameters.setSourceExternalStream(true);
        parameters.setFileNameInZip("news/index.html");
        parameters.setEncryptFiles(true);
        parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
        parameters.setPassword("secret");
        net.lingala.zip4j.io.ZipOutputStream out = new net.lingala.zip4j.io.ZipOutputStream(zip);
        out.putNextEntry(null, parameters);
        out.write("<h1>新闻</h1>".getBytes("UTF-8"));
        out.closeEntry();
        out.finish();
        out.close();
        server.answer("/news.zip", 200, zip.toByteArray());

        // The download succeeds but extraction without the password fails, so "解压失败" (unzip
        // failed) is reported and no version is stored.
        request("/news.zip");
        Wait.until(() -> events.size() == 2);
        assertEquals("[start, 解压失败]", events.toString());
        assertNull(PreferencesUtil.getString("htmlnews"));
    }

    @Test
    public void bundledPageIsLoadedAndAMissingOneWaitsWithoutAProgressView() {
        WebView webView = new WebView(activity);
        // A path that exists in the app's assets loads straight from android_asset.
        HtmlZipUtil.loadUrl(webView, "images/android-logo-mask.png");
        assertEquals("file:///android_asset/images/android-logo-mask.png", shadowOf(webView).getLastLoadedUrl());

        // The path is neither in the assets nor downloaded, so the WebView keeps the earlier URL.
        // This activity has no view with the progress id, and the call still returns.
        HtmlZipUtil.loadUrl(webView, "notice/index.html");
        assertEquals("file:///android_asset/images/android-logo-mask.png", shadowOf(webView).getLastLoadedUrl());
    }
}
