/*
 * Tests WebNewActivity, its JavaScript bridge and WebUtil under Robolectric's shadow WebView. Each
 * test opens the activity with a url extra and an optional title. It then drives the
 * WebChromeClient and WebViewClient callbacks, the title-bar buttons, or the bridge object
 * registered as "android". Bridge calls post their work to the main looper, and results go back to
 * the page by loading a javascript:nativeCallback(type, result, success) URL, which the tests read
 * as the last loaded URL. WebEvent is a shared singleton, so its request-type listener is cleared
 * after each test.
 */
package com.app.baseframework.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.baseframework.R;
import com.app.baseframework.web.nativefunction.Const;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebNewActivityTest {
    /**
     * A loopback address; the shadow WebView records the URL rather than fetching it.
     */
    private static final String URL = "http://127.0.0.1/page.html";

    /**
     * Puts the url and optional title extras and runs the activity through create, start and
     * resume.
     */
    private WebNewActivity open(String title) {
        Intent intent = new Intent().putExtra("url", URL);
        if (title != null) intent.putExtra("title", title);
        return Robolectric.buildActivity(WebNewActivity.class, intent).setup().get();
    }

    private static WebView web(Activity a) {
        return (WebView) a.findViewById(R.id.webView);
    }

    /** Calls the page's bridge and runs what it posts to the main looper. */
    private static void js(Activity a, String type, String data) {
        ((JavaScriptInterface) shadowOf(web(a)).getJavascriptInterface("android")).exec(type, data);
        // Runs the bridge's posted work so its effects are visible to the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Clears the singleton's listener so one test's listener cannot answer another test's
        // calls.
        WebEvent.getInstance().setHandleRequestTypeListener(null);
    }

    @Test
    public void opensUrlWithTitle_showsWaitingView_backGoesBackThenCloseCloses() {
        WebNewActivity a = open("公告");
        ShadowWebView sw = shadowOf(web(a));
        assertEquals(URL, sw.getLastLoadedUrl());
        assertEquals(View.VISIBLE, a.findViewById(R.id.top_bar).getVisibility());
        assertEquals("公告", ((TextView) a.findViewById(R.id.title_bar_text)).getText().toString());

        View loading = a.findViewById(R.id.rl_loading);
        // At 30% the loading view stays visible; at 100% it is hidden.
        sw.getWebChromeClient().onProgressChanged(web(a), 30);
        assertEquals(View.VISIBLE, loading.getVisibility());
        sw.getWebChromeClient().onProgressChanged(web(a), 100);
        assertEquals(View.GONE, loading.getVisibility());

        // Two history entries give the WebView a page to go back to, so Back calls goBack once
        // instead of finishing.
        sw.pushEntryToHistory(URL);
        sw.pushEntryToHistory(URL + "#2");
        a.findViewById(R.id.back_btn).performClick();
        assertEquals(1, sw.getGoBackInvocations());
        assertFalse(a.isFinishing());
        // The close button finishes the activity even with history left.
        a.findViewById(R.id.web_close_btn).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void fullScreenViewWithTitleShowsInFrameAndBackHidesIt() {
        WebNewActivity a = open("视频");
        FrameLayout frame = (FrameLayout) a.findViewById(R.id.framelayout);
        View video = new View(a);
        // Showing a custom view moves it into the frame and hides the WebView.
        shadowOf(web(a)).getWebChromeClient().onShowCustomView(video, () -> { });
        assertSame(frame, video.getParent());
        assertEquals(View.GONE, web(a).getVisibility());

        // Back with a custom view showing removes it, hides the frame, brings back the WebView and
        // keeps the activity open.
        a.onBackPressed();
        assertEquals(0, frame.getChildCount());
        assertEquals(View.GONE, frame.getVisibility());
        assertEquals(View.VISIBLE, web(a).getVisibility());
        assertFalse(a.isFinishing());
    }

    @Test
    public void pageSetsTitleHidesShowsBarAndClosesView() {
        WebNewActivity a = open(null);
        View bar = a.findViewById(R.id.top_bar);
        // The bridge reads the title from the JSON's data field.
        js(a, "navBarTitle", "{\"data\":\"详情\"}");
        assertEquals("详情", ((TextView) a.findViewById(R.id.title_bar_text)).getText().toString());
        assertEquals(View.VISIBLE, bar.getVisibility());
        // A data value of "1" hides the bar and "0" shows it again.
        js(a, "navBarHidden", "{\"data\":\"1\"}");
        assertFalse(bar.getVisibility() == View.VISIBLE);
        js(a, "navBarHidden", "{\"data\":\"0\"}");
        assertEquals(View.VISIBLE, bar.getVisibility());
        js(a, "closeView", "");
        assertTrue(a.isFinishing());
    }

    @Test
    public void onlyTheOpenedOriginAndLocalFilesUseTheBridge() {
        WebNewActivity a = open(null);
        // The current page is now on another origin, so the bridge ignores both calls: nothing
        // starts and the activity stays open.
        shadowOf(web(a)).pushEntryToHistory("http://other.example/page.html");
        js(a, "webBrowser", "{\"data\":\"http://other.example/\"}");
        js(a, "closeView", "");
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        shadowOf(web(a)).pushEntryToHistory("file:///android_asset/index.html");
        js(a, "closeView", "");
        assertTrue(a.isFinishing());
    }

    @Test
    public void aScreenOfTheAppsOwnWithWebUtilKeepsTheBridgeForThePageItLoaded() {
        // The listener answers any type with "ok:" plus the type.
        WebEvent.getInstance().setHandleRequestTypeListener((ctx, type, params) -> "ok:" + type);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        a.setContentView(R.layout.base_webview);
        // WebUtil set up on a plain activity with the shared layout registers the same bridge.
        new WebUtil(a, web(a), (FrameLayout) a.findViewById(R.id.framelayout)).init();
        web(a).loadUrl("https://portal.example.cn/task.html");
        js(a, "ping", "{}");
        // The call is answered because the current page is the one this WebView loaded: "ping"
        // becomes nativeCallback('ping','ok:ping','true').
        assertEquals("javascript:nativeCallback('ping','ok:ping','true')", shadowOf(web(a)).getLastLoadedUrl());
    }

    @Test
    public void openViewKeepsAUrlThatContainsTheWordData() {
        WebNewActivity a = open(null);
        // The url value contains the word "data" and must reach the new screen unchanged, along
        // with the title.
        js(a, "openView", "{\"url\":\"http://127.0.0.1/data.html\",\"title\":\"T\"}");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("http://127.0.0.1/data.html", next.getStringExtra("url"));
        assertEquals("T", next.getStringExtra("title"));
    }

    @Test
    public void hideFlagHidesTheTitleBar() {
        WebNewActivity a = open("公告");
        // Called directly, not through the bridge; true hides the bar.
        a.onChangeTitleBarHidden(true);
        assertFalse(a.findViewById(R.id.top_bar).getVisibility() == View.VISIBLE);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, new Intent().putExtra("url", URL)).setup().get();
        // Overriding loadUrl keeps the fragment from loading anything.
        WebFragment f = new WebFragment() {
            protected void loadUrl(WebView webView) { }
        };
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        f.onChangeTitleBarHidden(false);
        // false shows the fragment's title bar and true hides it, matching the activity.
        assertEquals(View.VISIBLE, f.vg_title.getVisibility());
        f.onChangeTitleBarHidden(true);
        assertFalse(f.vg_title.getVisibility() == View.VISIBLE);
    }

    @Test
    public void photoResultReachesNativeCallback() {
        WebNewActivity a = open(null);
        // The photo request opens an ACTION_PICK picker for a result.
        js(a, "photo", "{}");
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/a.png")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:nativeCallback('photo','content://" + a.getPackageName() + "/sdcard/DCIM/a.png','true')",
                shadowOf(web(a)).getLastLoadedUrl());

        // A cancelled pick with no data gives an empty result and 'false'.
        a.onActivityResult(Const.PHOTO_REQUEST_CODE, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:nativeCallback('photo','','false')", shadowOf(web(a)).getLastLoadedUrl());
    }

    @Test
    public void unknownTypeGoesToCallersListener() {
        // Types the bridge does not handle go to this listener; the scan answer contains a single
        // quote.
        WebEvent.getInstance().setHandleRequestTypeListener((ctx, type, params) -> "scan".equals(type) ? "码'" + params : "error");
        WebNewActivity a = open(null);
        js(a, "scan", "{\"n\":1}");
        // The quote is escaped as \' inside the JavaScript string, and the params JSON is passed
        // on as sent.
        assertEquals("javascript:nativeCallback('scan','码\\'{\"n\":1}','true')", shadowOf(web(a)).getLastLoadedUrl());
        shadowOf(web(a)).pushEntryToHistory(URL); // a real WebView's url stays the page's after a javascript: callback
        js(a, "share", "{}");
        // A listener answer of "error" is sent as an empty result with 'false'.
        assertEquals("javascript:nativeCallback('share','','false')", shadowOf(web(a)).getLastLoadedUrl());
    }

    @Test
    public void loadErrorShowsErrorLayoutAndTapReloads() {
        WebNewActivity a = open(null);
        WebView w = web(a);
        View error = a.findViewById(R.id.error_layout);
        // An error for the page, followed by its finish, swaps the WebView for the error layout.
        shadowOf(w).getWebViewClient().onReceivedError(w, -2, "net error", URL);
        shadowOf(w).getWebViewClient().onPageFinished(w, URL);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, w.getVisibility());

        // Tapping the error layout reloads once and hides it; the next finished load shows the
        // WebView again.
        error.performClick();
        assertEquals(1, shadowOf(w).getReloadInvocations());
        assertEquals(View.GONE, error.getVisibility());
        shadowOf(w).getWebViewClient().onPageFinished(w, URL);
        assertEquals(View.VISIBLE, w.getVisibility());
    }
}
