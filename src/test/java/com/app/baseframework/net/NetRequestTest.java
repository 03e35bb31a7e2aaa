/*
 * Tests NetRequest against a local HTTP server. request() obtains a request aimed at one path,
 * with a tag built from that path. send() attaches a Recorder, starts the request and waits until
 * any callback sets the tag. The tests cover GET query and header encoding, POST bodies in JSON
 * and multipart form, mapping of errors to failures, and downloads left to the framework. At the
 * end they also cover the AES helper and the preferences helper.
 */
package com.app.baseframework.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.net.crypt.AESCrypt;
import com.app.baseframework.net.define.IFileNetResultListener;
import com.app.baseframework.net.define.INetResultListener;
import com.app.baseframework.util.PreferencesUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.http.HttpResponse;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Locale;

import testsupport.LocalServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class NetRequestTest {
    private LocalServer server;

    /**
     * Keeps the last callback's data. Both success and failure set tag, so a test can wait on tag
     * whatever the outcome. onMain records whether success ran on the main looper.
     */
    static class Recorder implements INetResultListener {
        NetResponse success;
        NetException failure;
        String tag;
        boolean onMain;

        @Override
        public void iResultStart(String requestTag) {
        }

        @Override
        public void iResultSuccess(NetResponse result, String requestTag) {
            success = result;
            tag = requestTag;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void iResultFailure(NetException exception, String requestTag) {
            failure = exception;
            tag = requestTag;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private NetRequest request(String path) {
        // Requests come from obtain() rather than a constructor; the tag embeds the path, so each
        // callback can be matched to its request.
        NetRequest request = NetRequest.obtain();
        request.setBaseUrl(server.url(path));
        request.setTag("tag-" + path);
        return request;
    }

    private Recorder send(NetRequest request) {
        Recorder recorder = new Recorder();
        request.setINetResultListener(recorder);
        request.doRequestAsyn();
        // Waits on tag because it is the one field set on every outcome.
        Wait.until(() -> recorder.tag != null);
        return recorder;
    }

    @Test
    public void getSendsQueryAndHeadersAndParsesTheAnswerOnTheMainLooper() {
        server.answer("/list", 200, "{\"success\":true,\"data\":{\"name\":\"张三\"}}");
        NetRequest request = request("/list");
        request.addQueryParam("page", 2);
        request.addQueryParam("q", "abc");
        request.addHeaderParam("token", "tk1");

        Recorder recorder = send(request);

        LocalServer.Request received = server.received.get("/list");
        assertEquals("GET", received.method);
        // Query parameters are sent in insertion order, page then q, with numbers written as plain
        // text.
        assertEquals("/list?page=2&q=abc", received.uri);
        assertEquals("tk1", received.header("token"));
        // User-agent android is sent even though the test never sets it.
        assertEquals("android", received.header("User-agent"));
        assertEquals("tag-/list", recorder.tag);
        assertTrue(recorder.onMain);
        // The parsed result is the data object from the answer, not the whole envelope with
        // success.
        assertEquals("张三", ((JsonObject) recorder.success.getResult()).get("name").getAsString());
    }

    @Test
    public void getEncodesQueryValuesAndSendsAfternoonTimes() throws Exception {
        server.answer("/find", 200, "{\"success\":true}");
        NetRequest request = request("/find");
        request.addQueryParam("q", "a&b=c d");
        // A time after noon must be sent in 24-hour form with seconds added, e.g. 14:05 as
        // 14%3A05%3A00. Space, ampersand, equals and colon are percent-encoded, with %20 for space
        // rather than a plus.
        request.addQueryParam("at", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse("2024-05-06 14:05"));
        send(request);
        assertEquals("/find?q=a%26b%3Dc%20d&at=2024-05-06%2014%3A05%3A00", server.received.get("/find").uri);
    }

    @Test
    public void aFailedEncryptionSendsNoPlainValue() {
        NetRequest request = request("/secret");
        try {
            // Either add may throw UnsupportedOperationException or return normally; the
            // assertions below hold in both cases.
            request.addHeaderParam("id", "plain", true);
        } catch (UnsupportedOperationException expected) {
        }
        try {
            request.addQueryParam("id", "plain", true);
        } catch (UnsupportedOperationException expected) {
        }
        // Null rather than empty: the failed adds must not even create the parameter maps, so no
        // plain value can be sent.
        assertNull(request.getHeaderParams());
        assertNull(request.getQueryParams());
    }

    @Test
    public void postWritesJsonAndMultipartBodies() throws Exception {
        server.answer("/json", 200, "{\"success\":true}");
        NetRequest json = request("/json");
        json.setRequestMethod(RequestMethod.Post);
        // On POST with the default content type, the query params become a JSON object body, and
        // count stays a JSON number.
        json.addQueryParam("count", 3);
        json.addQueryParam("name", "李四");
        send(json);
        LocalServer.Request received = server.received.get("/json");
        assertEquals("application/json", received.header("Content-type"));
        // Compared as parsed JSON, so key order and spacing do not matter.
        assertEquals(JsonParser.parseString("{\"count\":3,\"name\":\"李四\"}"), JsonParser.parseString(received.bodyText()));

        server.answer("/upload", 200, "{\"success\":true}");
        File file = File.createTempFile("upload", ".txt");
        Files.write(file.toPath(), "file content".getBytes("utf-8"));
        NetRequest multipart = request("/upload");
        multipart.setRequestMethod(RequestMethod.Post);
        multipart.setContentType(ContentType.Multipart);
        multipart.addQueryParam("note", "你好");
        multipart.addFileParam("file", file, "a.txt");
        send(multipart);
        received = server.received.get("/upload");
        String contentType = received.header("Content-type");
        assertTrue(contentType, contentType.startsWith("multipart/form-data; boundary="));
        String boundary = contentType.substring(contentType.indexOf('=') + 1);
        // Splitting on the dash-prefixed boundary gives four pieces: the preamble, the file part,
        // the note part and the closing --. The file part comes before the note even though the
        // note was added first.
        String[] parts = received.bodyText().split("--" + boundary);
        assertEquals(4, parts.length);
        // Each part has its headers, a blank line, the content, and then CRLF before the next
        // boundary.
        assertTrue(parts[1].contains("name=\"file\"; filename=\"a.txt\"") && parts[1].endsWith("\r\n\r\nfile content\r\n"));
        assertTrue(parts[2].contains("name=\"note\"") && parts[2].endsWith("\r\n\r\n你好\r\n"));
        assertEquals("--\r\n", parts[3]);
    }

    @Test
    public void httpErrorsAndUnsuccessfulAnswersReachFailure() {
        // Each HTTP status is paired with the fixed message text the failure must carry.
        String[][] cases = {{"401", "Unauthorized"}, {"404", "Server Not Found"}, {"500", "Internal Server Error"}};
        for (String[] c : cases) {
            server.answer("/e" + c[0], Integer.parseInt(c[0]), "{}");
            Recorder recorder = send(request("/e" + c[0]));
            assertNull(recorder.success);
            assertEquals(c[1], recorder.failure.getMsgInfo());
            assertEquals("tag-/e" + c[0], recorder.tag);
        }
        // HTTP 200 with success false still reaches failure, and the exception's string is the
        // message field.
        server.answer("/refused", 200, "{\"success\":false,\"message\":\"账号已停用\",\"messageCode\":\"E7\"}");
        Recorder recorder = send(request("/refused"));
        assertEquals("账号已停用", recorder.failure.toString());
    }

    @Test
    public void aDownloadLeftToTheFrameworkIsSavedAndFinishesWithItsPath() throws Exception {
        byte[] served = {1, 2, 3, 4, 5};
        server.answer("/files/plan.bin", 200, served);
        // iFileDownloadGetResult returns false, leaving saving to the framework, which then
        // reports the saved file's path to finish.
        String[] finished = download(server.url("/files/plan.bin"));
        Wait.until(() -> finished[1] != null);
        assertEquals(server.url("/files/plan.bin"), finished[0]);
        assertArrayEquals(served, Files.readAllBytes(new File(finished[1]).toPath()));
    }

    @Test
    public void aFailedDownloadFinishesWithNoPath() {
        // Stopping the server first makes the connection fail; finish still arrives, carrying the
        // url and a null path.
        server.stop();
        String[] finished = download(server.url("/plan.bin"));
        Wait.until(() -> finished[0] != null);
        assertNull(finished[1]);
    }

    /** Starts a download left to the framework; the array gets the url and path it finishes with. */
    private static String[] download(String url) {
        // Index 0 receives the url and index 1 the saved path, both written from the finish
        // callback.
        String[] finished = new String[2];
        NetRequest.obtain().doFileRequestAsyn(url, new IFileNetResultListener() {
            public void iFileDownloadStart(String url) {
            }

            public boolean iFileDownloadGetResult(String url, HttpResponse result) {
                return false;
            }

            public void iFileDownloadFinish(String url, String filePath) {
                finished[0] = url;
                finished[1] = filePath;
            }

            public void iFileDownloadLoading(String url, String totalCount, String currentCount) {
            }
        });
        return finished;
    }

    @Test
    public void aesRoundTripsAtBothKeySizesAcrossInstances() throws Exception {
        // Covers 128- and 256-bit keys from the same seed. Separate instances encrypt and decrypt,
        // which shows that no state from the writer is needed to decrypt.
        for (int bits : new int[]{128, 256}) {
            AESCrypt writer = new AESCrypt();
            writer.setEncryptBits(bits);
            String encrypted = writer.encrypt("seed-key", "明文 text");
            assertNotEquals("明文 text", encrypted);
            AESCrypt reader = new AESCrypt();
            reader.setEncryptBits(bits);
            assertEquals("明文 text", reader.decrypt("seed-key", encrypted));
        }
    }

    @Test
    public void preferencesReadBackWhatWasPut() {
        // Expects preferences to start with no account stored.
        assertNull(PreferencesUtil.getString("account"));
        PreferencesUtil.putString("account", "zhangsan");
        assertEquals("zhangsan", PreferencesUtil.getString("account"));
    }
}
