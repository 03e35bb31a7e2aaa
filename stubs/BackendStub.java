// Stand-in for the two servers the app talks to: the sign-in service (UrlUtil.getLogin(),
// getCheckToken(): /v1/auth, /v1/auth/check) and the task/customer portal (the rest of MyNetUtils:
// /xqy-portal-web/app/task/... and /xqy-portal-web/app/customer/...). Both are served over HTTPS
// on one port of 127.0.0.1; state is kept in memory, seeded from stubs/backend-seed.json.
//
// Run: java -cp gson-2.10.1.jar stubs/BackendStub.java <keystore.p12> <storepass> <portfile> <seedfile>
// The port taken is written to <portfile> (decimal digits, no newline) once the server listens.

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendStub {

    /** Head code that NetRequestListenerImps treats as "login expired, sign in again". */
    static final String LOGIN_MISS_CODE = "21111414";
    static final String PORTAL = "/xqy-portal-web/app/";
    static final Pattern QUERY_ID = Pattern.compile(Pattern.quote(PORTAL) + "task/query/\\d+");
    static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    static final Object NOT_FOUND = new Object();
    /** Date format of log entries (TaskLogInfo.date) and TaskInfo.createTime. */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Fields of TaskInfo.getSaveTaskInfoJson() that a save may set (id only selects the task). */
    static final String[] SAVE_FIELDS = {"taskType", "accountId", "deadline", "taskDesc", "customerId",
            "customerName", "contactName", "contactMethod", "stared", "status"};
    /** Field names of common/info/Client (list rows) and ClientDetail (detail screen). */
    static final String[] CLIENT_FIELDS = {"customerId", "customerName", "agrementType", "accountName", "status"};
    static final String[] CLIENT_DETAIL_FIELDS = {"customerId", "customerName", "agreement", "accountName",
            "chargePeriod", "mobile", "status", "taxNo", "contacter", "incomeLimit", "invoiceSheetLimit",
            "agreementTax", "agreementJournal", "taxStandard", "industryCategory", "address",
            "billTransferType", "customerNo", "chargeTime", "customerFullName"};

    // ---- state, with the field names of the app's beans ----

    static class App { String appId, appSecret; }
    static class Account { int accountId; String loginName, password, fullName; boolean activated; }
    static class TaskType { int id; String name; }
    static class Employee { int id; String name, department; }
    static class Customer { int id; String name; }
    static class LogEntry { String date, accountName, content; }

    /** common/info/TaskInfo. */
    static class Task {
        int id, accountId, customerId, createrId, taskType, status = 1;
        boolean stared;
        String accountName = "", createrName = "", taskTypeDesc = "", taskDesc = "", customerName = "",
                contactName = "", contactMethod = "", deadline = "", createTime = "";
        List<LogEntry> log = new ArrayList<>();
    }

    static class Seed {
        App app;
        List<Account> accounts;
        List<TaskType> taskTypes;
        List<Employee> employees;
        List<Customer> customers;
        List<JsonObject> clients;
        List<Task> tasks;
    }

    /** Thrown by a handler to answer {"success":false,...} (with the login-expired head if asked). */
    static class Fail extends Exception {
        final String code;
        final boolean expired;
        Fail(String message, String code, boolean expired) { super(message); this.code = code; this.expired = expired; }
        Fail(String message, String code) { this(message, code, false); }
    }

    /** One parsed request: query and form/JSON body fields merged, plus the JSON body itself. */
    static class Req {
        String method, path;
        Map<String, String> params = new LinkedHashMap<>();
        JsonObject json;
        HttpExchange ex;
        String param(String name) { return params.getOrDefault(name, ""); }
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    final Seed db;
    final Map<String, Account> tokens = new HashMap<>();
    final Map<String, Op> portal;

    BackendStub(Seed seed) {
        db = seed;
        portal = portalOps();
        for (Task t : db.tasks) fillNames(t);
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 4) {
            System.err.println("usage: java -cp gson.jar stubs/BackendStub.java <keystore.p12> <storepass> <portfile> <seedfile>");
            System.exit(2);
        }
        Seed seed;
        try (var reader = Files.newBufferedReader(Path.of(args[3]), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(reader, Seed.class);
        }
        BackendStub stub = new BackendStub(seed);

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[0])) {
            ks.load(in, args[1].toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, args[1].toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", stub::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();

        // Write to a temp file next to the target and rename, so readers never see a partial file.
        int port = server.getAddress().getPort();
        Path portFile = Path.of(args[2]).toAbsolutePath();
        Path tmp = portFile.resolveSibling(portFile.getFileName() + ".tmp");
        Files.writeString(tmp, Integer.toString(port));
        Files.move(tmp, portFile, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        System.out.println("BackendStub listening on https://127.0.0.1:" + port);
    }

    // ---- HTTP plumbing ----

    interface Op { Object run(Req r, Account me) throws Fail; }

    /** Portal calls by "METHOD path below /xqy-portal-web/app/"; each needs a valid token. */
    Map<String, Op> portalOps() {
        return Map.of(
                "GET task/query", this::query,
                "GET task/query/{id}", (r, me) -> task(Integer.parseInt(r.path.substring(r.path.lastIndexOf('/') + 1))),
                "POST task/save", this::save,
                "GET task/type/query", (r, me) -> db.taskTypes,
                "GET task/log", (r, me) -> task(intParam(r, "id")),
                "POST task/record", this::record,
                "GET task/employee", (r, me) -> search(db.employees, e -> e.name, r.param("searchContent")),
                "GET task/customer", (r, me) -> search(db.customers, c -> c.name, r.param("searchContent")),
                "GET customer/getCustomerList", (r, me) -> clientList(r),
                "GET customer/getCustomerById", (r, me) -> clientDetail(r));
    }

    void handle(HttpExchange ex) {
        try (ex) {
            Req req = parse(ex);
            int status = 200;
            String json;
            synchronized (this) { // one request at a time; answers are serialised before others change state
                Object answer;
                try {
                    answer = route(req);
                    if (answer == NOT_FOUND) {
                        status = 404;
                        answer = Map.of("success", false, "message", "Not Found: " + req.method + " " + req.path);
                    } else {
                        answer = ok(answer);
                    }
                } catch (Fail f) {
                    answer = fail(f);
                }
                json = gson.toJson(answer);
            }
            send(ex, status, json);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, gson.toJson(Map.of("success", false, "message", String.valueOf(e))));
            } catch (Exception ignored) {
                // the answer was already under way
            }
        }
    }

    /** Returns the data of the answer (null: none), or NOT_FOUND. */
    Object route(Req r) throws Fail {
        String method = r.method.toUpperCase();
        if (r.path.equals("/v1/auth") && method.equals("POST")) return login(r);
        if (r.path.equals("/v1/auth/check") && method.equals("GET")) return checkToken(r);
        if (!r.path.startsWith(PORTAL)) return NOT_FOUND;
        String path = QUERY_ID.matcher(r.path).matches() ? "task/query/{id}" : r.path.substring(PORTAL.length());
        Op op = portal.get(method + " " + path);
        return op == null ? NOT_FOUND : op.run(r, caller(r));
    }

    Req parse(HttpExchange ex) throws Exception {
        Req r = new Req();
        r.ex = ex;
        r.method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        r.path = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        parseForm(ex.getRequestURI().getRawQuery(), r.params);

        byte[] body = ex.getRequestBody().readAllBytes();
        String type = header(r, "Content-Type");
        String text = new String(body, StandardCharsets.UTF_8).trim();
        Matcher boundary = BOUNDARY.matcher(type);
        if (type.toLowerCase().startsWith("multipart/") && boundary.find()) {
            parseMultipart(body, boundary.group(1), r.params);
        } else if (text.startsWith("{") || text.startsWith("\"")) {
            try {
                JsonElement json = JsonParser.parseString(text);
                if (json.isJsonPrimitive()) json = JsonParser.parseString(json.getAsString()); // JSON text sent as a JSON string
                r.json = json.getAsJsonObject();
            } catch (RuntimeException e) {
                return r; // not JSON after all: handlers answer with their own message
            }
            for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                if (e.getValue().isJsonPrimitive()) r.params.put(e.getKey(), e.getValue().getAsString());
            }
        } else if (type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parseForm(text, r.params);
        }
        return r;
    }

    /** Query strings and urlencoded bodies: percent-encoded, or raw UTF-8 as the app appends it. */
    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        // The request line is read byte by byte, so raw (unencoded) UTF-8 arrives as Latin-1 chars.
        // Note that com.sun.net.httpserver itself answers 400 to most raw non-ASCII text (bytes
        // 0x80-0xA0 are not legal URI chars), so search text must reach it percent-encoded.
        raw = new String(raw.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(key), decode(value));
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s; // a bare '%' the app did not encode
        }
    }

    /** multipart/form-data as RequestBodyMult writes it: --boundary, part headers, blank line, value. */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> into) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("(?i)content-disposition:[^\\n]*\\bname=\"([^\"]*)\"");
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int end = part.indexOf("\r\n\r\n");
            int skip = 4;
            if (end < 0) {
                end = part.indexOf("\n\n");
                skip = 2;
            }
            if (end < 0) continue;
            Matcher m = name.matcher(part.substring(0, end));
            if (!m.find()) continue;
            String value = part.substring(end + skip);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            else if (value.endsWith("\n")) value = value.substring(0, value.length() - 1);
            into.put(utf8(m.group(1)), utf8(value));
        }
    }

    static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    static void send(HttpExchange ex, int status, String json) throws Exception {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The envelope that HttpObjectParser reads: success, message, messageCode, head, data. */
    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        if (data != null) m.put("data", data);
        return m;
    }

    static Map<String, Object> fail(Fail f) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("message", f.getMessage());
        m.put("messageCode", f.code);
        if (f.expired) {
            Map<String, Object> head = new LinkedHashMap<>(); // NetHeadError
            head.put("code", LOGIN_MISS_CODE);
            head.put("msg", f.getMessage());
            head.put("time", now());
            m.put("head", head);
        }
        return m;
    }

    static String now() { return LocalDateTime.now().format(TIME); }

    static int intParam(Req r, String name) throws Fail {
        try {
            return Integer.parseInt(r.param(name).trim());
        } catch (NumberFormatException e) {
            throw new Fail("参数" + name + "无效", "40001");
        }
    }

    // ---- sign-in service ----

    Object login(Req r) throws Fail {
        String appId = header(r, "appId"), timestamp = header(r, "timestamp"), appKey = header(r, "appKey");
        if (!db.app.appId.equals(appId) || !sha1Hex(appId + db.app.appSecret + timestamp).equalsIgnoreCase(appKey)) {
            throw new Fail("应用签名校验失败", "10002");
        }
        String loginName = r.param("loginName").trim();
        Account a = db.accounts.stream().filter(x -> x.loginName.equals(loginName)).findFirst().orElse(null);
        if (a == null || !a.password.equals(r.param("password"))) {
            throw new Fail("用户名或密码错误", "10001");
        }
        byte[] raw = new byte[16];
        random.nextBytes(raw);
        StringBuilder token = new StringBuilder();
        for (byte b : raw) token.append(String.format("%02x", b));
        tokens.put(token.toString(), a);

        Map<String, Object> info = new LinkedHashMap<>();
        info.put("accountId", a.accountId);
        info.put("activated", a.activated);
        info.put("fullName", a.fullName);
        info.put("loginName", a.loginName);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token.toString());
        data.put("loginInfo", info);
        return data;
    }

    Object checkToken(Req r) throws Fail {
        if (!tokens.containsKey(r.param("token"))) throw new Fail("登录已过期，请重新登录", LOGIN_MISS_CODE, true);
        return null;
    }

    /** The portal reads the token from the "token" header that MyNetUtils adds to every call. */
    Account caller(Req r) throws Fail {
        Account a = tokens.get(header(r, "token"));
        if (a == null) throw new Fail("登录已过期，请重新登录", LOGIN_MISS_CODE, true);
        return a;
    }

    static String sha1Hex(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A request header (names ignore case), trimmed, or "" when absent. */
    static String header(Req r, String name) {
        String v = r.ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v.trim();
    }

    // ---- tasks ----

    /** type 1: tasks assigned to me, 2: tasks I created, 3: starred tasks of mine; status empty = any. */
    Object query(Req r, Account me) throws Fail {
        int type = intParam(r, "type");
        String status = r.param("status").trim();
        if (type < 1 || type > 3) throw new Fail("不支持的查询类型", "40001");
        if (!status.isEmpty()) intParam(r, "status");
        return db.tasks.stream()
                .filter(t -> type == 1 ? t.accountId == me.accountId
                        : type == 2 ? t.createrId == me.accountId
                        : t.stared && (t.accountId == me.accountId || t.createrId == me.accountId))
                .filter(t -> status.isEmpty() || Integer.toString(t.status).equals(status))
                .sorted(Comparator.comparingInt((Task t) -> t.id).reversed())
                .collect(Collectors.toList());
    }

    Task task(int id) throws Fail {
        return db.tasks.stream().filter(t -> t.id == id).findFirst()
                .orElseThrow(() -> new Fail("任务不存在", "40004"));
    }

    /** Without an id: a new task of the caller. With an id: the sent fields overwrite that task's. */
    Object save(Req r, Account me) throws Fail {
        if (r.json == null) throw new Fail("请求内容不是JSON", "40001");
        JsonObject sent = new JsonObject();
        for (String f : SAVE_FIELDS) if (r.json.has(f)) sent.add(f, r.json.get(f));
        int id = r.json.has("id") ? intParam(r, "id") : 0;
        Task old = id != 0 ? task(id) : null;
        JsonObject merged = old != null ? gson.toJsonTree(old).getAsJsonObject() : new JsonObject();
        sent.entrySet().forEach(e -> merged.add(e.getKey(), e.getValue()));
        Task t;
        try {
            t = gson.fromJson(merged, Task.class);
        } catch (JsonParseException e) {
            throw new Fail("任务数据格式错误", "40001");
        }
        if (old != null) {
            t.log = old.log;
        } else {
            t.id = db.tasks.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
            t.createrId = me.accountId;
            t.createTime = now();
            if (t.accountId == 0) t.accountId = me.accountId;
        }
        if (db.taskTypes.stream().noneMatch(x -> x.id == t.taskType)) throw new Fail("任务类型不存在", "40001");
        fillNames(t);
        if (old != null) db.tasks.set(db.tasks.indexOf(old), t);
        else db.tasks.add(t);
        return t;
    }

    /** Names the save request does not carry: owner, creator and type, looked up from the ids. */
    void fillNames(Task t) {
        t.accountName = nameOf(t.accountId);
        t.createrName = nameOf(t.createrId);
        t.taskTypeDesc = db.taskTypes.stream().filter(x -> x.id == t.taskType).map(x -> x.name).findFirst().orElse("");
        if (t.customerName == null) t.customerName = "";
        if (t.log == null) t.log = new ArrayList<>();
    }

    String nameOf(int accountId) {
        for (Employee e : db.employees) if (e.id == accountId) return e.name;
        for (Account a : db.accounts) if (a.accountId == accountId) return a.fullName;
        return "";
    }

    Object record(Req r, Account me) throws Fail {
        Task t = task(intParam(r, "id"));
        String content = r.param("content").trim();
        if (content.isEmpty()) throw new Fail("记录内容不能为空", "40001");
        LogEntry e = new LogEntry();
        e.date = now();
        e.accountName = me.fullName;
        e.content = content;
        t.log.add(e);
        return e;
    }

    static <T> List<T> search(List<T> all, Function<T, String> name, String text) {
        String q = text.trim();
        return all.stream().filter(x -> name.apply(x).contains(q)).collect(Collectors.toList());
    }

    // ---- customers (clients) ----

    Object clientList(Req r) throws Fail {
        String status = Integer.toString(intParam(r, "status"));
        return db.clients.stream().filter(c -> status.equals(c.get("status").getAsString()))
                .map(c -> pick(c, CLIENT_FIELDS)).collect(Collectors.toList());
    }

    Object clientDetail(Req r) throws Fail {
        int id = intParam(r, "id");
        return db.clients.stream().filter(c -> c.get("customerId").getAsInt() == id).findFirst()
                .map(c -> pick(c, CLIENT_DETAIL_FIELDS)).orElseThrow(() -> new Fail("客户不存在", "40004"));
    }

    static JsonObject pick(JsonObject from, String[] fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) if (from.has(f)) o.add(f, from.get(f));
        return o;
    }
}
