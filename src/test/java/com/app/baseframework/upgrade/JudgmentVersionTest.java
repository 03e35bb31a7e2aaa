/*
 * Drives the version check and the APK download against local servers inside a Robolectric
 * activity. check() answers the version URL with a JSON array holding one verCode and then runs
 * requestVersion. A newer code leads to a confirm dialog, a download into dir/app.apk under a
 * progress dialog, and an install intent. The broken-download test uses a raw socket server
 * instead of LocalServer so it can cut the connection mid-body, and it calls downloadApk directly.
 */
package com.app.baseframework.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.app.baseframework.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Random;

import testsupport.LocalServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class JudgmentVersionTest {
    private LocalServer server;
    private Activity activity;
    private File dir;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dir = new File(activity.getCacheDir(), "apk");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The tests treat 1 as the installed version: check("1") is expected to report up to date, and
     * check("2") is expected to offer an upgrade.
     */
    private void check(String verCode) {
        server.answer("/ver", 200, "[{\"verCode\":\"" + verCode + "\"}]");
        new JudgmentVersion(activity, dir.getPath(), "app.apk", server.url("/app.apk"), server.url("/ver"), false, true)
                .requestVersion();
    }

    /** 新版本：确认后下载到 dir/apkName，进度框随下载走，完成后关闭并打开安装界面 */
    @Test
    public void newerVersionDownloadsAndInstalls() throws Exception {
        byte[] apk = new byte[200 * 1024];
        // A fixed seed makes the random APK bytes reproducible for the byte-for-byte comparison
        // below.
        new Random(1).nextBytes(apk);
        server.answer("/app.apk", 200, apk);
        check("2");
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定是否升级?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent[] started = new Intent[1];
        // The install activity is started from the application context, so the intent is read
        // there; the condition assigns it so the loop keeps the value it found.
        Wait.until(() -> (started[0] = shadowOf(BaseApplication.app).getNextStartedActivity()) != null);
        File file = new File(dir, "app.apk");
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        assertEquals("application/vnd.android.package-archive", started[0].getType());
        assertEquals(file.getPath(), started[0].getData().getPath());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        // The progress dialog is closed after the download; its max must equal the APK length in
        // bytes, and some progress must have been recorded.
        Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(apk.length, progress.getMax());
        assertTrue(progress.getProgress() > 0);
    }

    /** 下载中途连接断开：进度框关闭，提示下载失败 */
    @Test
    public void brokenDownloadClosesProgressAndSaysSo() throws Exception {
        // Port 0 picks a free port; backlog 1 on loopback is enough for the single connection.
        ServerSocket apkServer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (Socket s = apkServer.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(s.getInputStream()));
                // Reads the request headers up to the blank line before sending the answer.
                while (!request.readLine().isEmpty()) {
                }
                // Announces 400 KB but sends only 100 KB, so the body is cut short.
                s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 409600\r\n\r\n".getBytes());
                s.getOutputStream().write(new byte[100 * 1024]);
                Thread.sleep(500);
                // Linger 0 makes the close at the end of the try block send a reset instead of a
                // normal end of stream.
                s.setSoLinger(true, 0); // 连接被重置
            } catch (IOException | InterruptedException e) {
                throw new AssertionError(e);
            }
        }).start();
        // No version URL, because downloadApk is called directly without a version check.
        new JudgmentVersion(activity, dir.getPath(), "app.apk", "http://127.0.0.1:" + apkServer.getLocalPort()
                + "/app.apk", null, false, true).downloadApk();
        Wait.until(() -> "下载失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        apkServer.close();
    }

    /** 同版本提示已是最新，不弹框；检查失败提示稍后再试 */
    @Test
    public void sameVersionAndFailedCheckToast() {
        check("1");
        Wait.until(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // No answer is set up for /none, so the check is expected to fail and show the retry
        // toast.
        new JudgmentVersion(activity, dir.getPath(), "app.apk", server.url("/app.apk"), server.url("/none"), true, true)
                .requestVersion();
        Wait.until(() -> "检查更新失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
