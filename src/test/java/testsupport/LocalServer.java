/*
 * Runs an HTTP server on the loopback address, on a port the system picks, that sends every
 * request to one handler. A test registers a fixed status and body for each path with answer,
 * builds the address to call with url, and reads back what arrived from received. A request is
 * matched by its exact path, without the query string, and a path with no answer gets an empty
 * 404. Requests are handled on the server's own threads, so both maps are concurrent.
 */
package testsupport;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A plain HTTP server on 127.0.0.1 for a test's own answers: each path answers with a status and
 * a body, and the last request to each path is kept for the test to read.
 */
public class LocalServer {
    public static class Answer {
        final int status;
        final byte[] body;

        public Answer(int status, byte[] body) {
            this.status = status;
            this.body = body;
        }
    }

    /** What the server read of one request. */
    public static class Request {
        public String method;
        public String uri;
        public Map<String, java.util.List<String>> headers;
        public byte[] body;

        /**
         * The Headers map from HttpExchange ignores the case of names, and only the first value of
         * a repeated header is returned.
         */
        public String header(String name) {
            java.util.List<String> values = headers.get(name);
            return values == null ? null : values.get(0);
        }

        public String bodyText() {
            return new String(body, java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    private final HttpServer server;
    private final Map<String, Answer> answers = new ConcurrentHashMap<>();
    public final Map<String, Request> received = new ConcurrentHashMap<>();

    public LocalServer() throws IOException {
        // Port 0 makes the system choose a free port, which url reads back. A backlog of 0 takes
        // the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Replaces any answer set earlier for this exact path. The body is sent as UTF-8 bytes.
     */
    public void answer(String path, int status, String body) {
        answers.put(path, new Answer(status, body.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    public void answer(String path, int status, byte[] body) {
        answers.put(path, new Answer(status, body));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.uri = exchange.getRequestURI().toString();
        request.headers = exchange.getRequestHeaders();
        request.body = readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        // Keyed by path alone, so a later request to the same path replaces the earlier one. The
        // query string stays only in uri.
        received.put(path, request);
        Answer answer = answers.get(path);
        if (answer == null) {
            answer = new Answer(404, new byte[0]);
        }
        // A length of -1 tells HttpServer that no body follows, whereas 0 would start a chunked
        // body of unknown length.
        exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
