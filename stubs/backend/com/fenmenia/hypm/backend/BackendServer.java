/* Stand-in for the property-management back end (the real server can't be had here): an https server on
 * 127.0.0.1 answering the calls the app makes to its fixed hosts (login, to-do count, version check and APK,
 * login-info upload, file upload/download, inspection clock-point records, attachments and share images).
 * Users, to-do counts, the published version and the served files come from backend-data.json beside it. */
package com.fenmenia.hypm.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {

    private static final String APK_PATH = "/estate/app/download/";
    private static final String UPLOAD_DOWNLOAD_PATH = "/estate/pms/file/download/";
    private static final String ATTACHMENT_PATH = "/ncapprove/download/file/";
    private static final String BAD_TOKEN = "Token失效，请重新登录";

    /** What the app sent in one multipart request, and the user whose token came with it. */
    public static final class Received {
        public final String user;
        public final MultipartForm form;

        Received(String user, MultipartForm form) {
            this.user = user;
            this.form = form;
        }
    }

    // The data file, read with Gson.
    static final class Data {
        List<User> users;
        List<Version> versions;
        String filesDir;
        List<Image> images;
    }

    static final class User {
        String id;
        String username;
        String password;
        String realname;
        int todoCount;
    }

    static final class Version {
        int appDevice;
        int appId;
        int major;
        int minor;
        int revise;
        String desc;
        String apkFile;
        String updateTime;
    }

    static final class Image {
        String name;
        int width;
        int height;
        String color;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Data data;
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, byte[]> apks = new LinkedHashMap<>();
    private final Map<String, User> tokens = new ConcurrentHashMap<>();
    private final List<Received> clockPoints = Collections.synchronizedList(new ArrayList<Received>());
    private final List<Received> uploads = Collections.synchronizedList(new ArrayList<Received>());
    private volatile String lastInfoUpload;
    private final HttpsServer server;
    private final ExecutorService executor;

    private BackendServer(int port, File dataFile, File keyStore, char[] password) throws Exception {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
        File dir = new File(dataFile.getAbsoluteFile().getParentFile(), data.filesDir);
        File[] listed = dir.listFiles();
        if (listed != null) {
            for (File f : listed) {
                if (f.isFile()) {
                    files.put(f.getName(), Files.readAllBytes(f.toPath()));
                }
            }
        }
        if (data.images != null) {
            for (Image image : data.images) {
                files.put(image.name, png(image.width, image.height, Integer.parseInt(image.color, 16)));
            }
        }
        if (data.versions != null) {
            for (Version v : data.versions) {
                apks.put(v.apkFile, apk(v));
            }
        }

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        // default provider on purpose: pinning "SunJSSE" breaks while Robolectric's Conscrypt is installed
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(
                new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
    }

    /** Starts on backend.port (default 443) with backend.data and backend.keystore (password backend.storepass). */
    public static BackendServer start() throws Exception {
        return start(Integer.getInteger("backend.port", 443));
    }

    public static BackendServer start(int port) throws Exception {
        return start(port, new File(System.getProperty("backend.data", "stubs/backend/backend-data.json")));
    }

    public static BackendServer start(int port, File dataFile) throws Exception {
        File keyStore = new File(System.getProperty("backend.keystore", "target/backend/server.p12"));
        char[] password = System.getProperty("backend.storepass", "changeit").toCharArray();
        return new BackendServer(port, dataFile, keyStore, password);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Clock-point records received, oldest first. */
    public List<Received> clockPoints() {
        synchronized (clockPoints) {
            return new ArrayList<>(clockPoints);
        }
    }

    /** Files received at /estate/pms/file/upload; the file with id N is at index N - 1. */
    public List<Received> uploads() {
        synchronized (uploads) {
            return new ArrayList<>(uploads);
        }
    }

    /** The body of the last /estate/app/infoUpload, or null. */
    public String lastInfoUpload() {
        return lastInfoUpload;
    }

    public static void main(String[] args) throws Exception {
        BackendServer backend = start();
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("back-end stand-in listening on https://127.0.0.1:" + backend.port());
        new CountDownLatch(1).await();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (method.equals("POST") && path.equals("/estate/sys/mLogin")) {
                login(ex, body);
            } else if (method.equals("GET") && path.equals("/estate/app/getTodoCount")) {
                todoCount(ex);
            } else if (method.equals("POST") && path.equals("/estate/app/getVersion")) {
                version(ex, body);
            } else if (method.equals("POST") && path.equals("/estate/app/infoUpload")) {
                infoUpload(ex, body);
            } else if (method.equals("POST") && path.equals("/estate/pms/file/upload")) {
                upload(ex, body);
            } else if (method.equals("POST")
                    && path.equals("/estate/pmspatrolpointapp/pmsPatrolPointApp/clockPoint")) {
                clockPoint(ex, body);
            } else if (method.equals("GET") && path.startsWith(UPLOAD_DOWNLOAD_PATH)) {
                Received r = uploadById(path.substring(UPLOAD_DOWNLOAD_PATH.length()));
                MultipartForm.Part file = r == null ? null : r.form.files("file").get(0);
                sendFile(ex, file == null ? null : file.fileName, file == null ? null : file.bytes);
            } else if (method.equals("GET") && path.startsWith(ATTACHMENT_PATH)) {
                String name = path.substring(ATTACHMENT_PATH.length());
                sendFile(ex, name, files.get(name));
            } else if (method.equals("GET") && path.startsWith(APK_PATH)) {
                String name = path.substring(APK_PATH.length());
                sendFile(ex, name, apks.get(name));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8), null);
            }
        } catch (Exception e) {
            JsonObject o = reply(false, 500, String.valueOf(e));
            send(ex, 500, "application/json;charset=UTF-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8), null);
        } finally {
            ex.close();
        }
    }

    private void login(HttpExchange ex, byte[] body) throws IOException {
        JsonObject in = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        String username = text(in, "username");
        String password = text(in, "password");
        User user = null;
        for (User u : data.users) {
            if (u.username.equals(username) && u.password.equals(password)) {
                user = u;
            }
        }
        if (user == null) {
            sendJson(ex, reply(false, 500, "用户名或密码错误"));
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("", user.id); // LoginActivity reads the user id under this key
        userInfo.addProperty("username", user.username);
        userInfo.addProperty("realname", user.realname);
        JsonObject result = new JsonObject();
        result.addProperty("token", token);
        result.add("userInfo", userInfo);
        JsonObject o = reply(true, 200, "登录成功");
        o.add("result", result);
        sendJson(ex, o);
    }

    private void todoCount(HttpExchange ex) throws IOException {
        User user = user(ex);
        if (user == null) {
            sendJson(ex, reply(false, 401, BAD_TOKEN));
            return;
        }
        JsonObject o = reply(true, 200, null);
        o.addProperty("result", user.todoCount);
        sendJson(ex, o);
    }

    private void version(HttpExchange ex, byte[] body) throws IOException {
        if (user(ex) == null) {
            sendJson(ex, reply(false, 401, BAD_TOKEN));
            return;
        }
        JsonObject in = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        int device = in.has("appDevice") ? in.get("appDevice").getAsInt() : -1;
        Version published = null;
        for (Version v : data.versions) {
            if (v.appDevice == device) {
                published = v;
            }
        }
        if (published == null) {
            sendJson(ex, reply(false, 500, "未发布 appDevice=" + device + " 的版本"));
            return;
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + port();
        }
        JsonObject result = new JsonObject();
        result.addProperty("appId", published.appId);
        result.addProperty("appMajorVersion", published.major);
        result.addProperty("appMinorVersion", published.minor);
        result.addProperty("appReviseVersion", published.revise);
        result.addProperty("appDesc", published.desc);
        result.addProperty("appDownloadUrl", "https://" + host + APK_PATH + published.apkFile);
        result.addProperty("updateTime", published.updateTime);
        JsonObject o = reply(true, 200, null);
        o.add("result", result);
        sendJson(ex, o);
    }

    private void infoUpload(HttpExchange ex, byte[] body) throws IOException {
        String text = new String(body, StandardCharsets.UTF_8);
        JsonElement parsed = JsonParser.parseString(text);
        if (!parsed.isJsonObject()) {
            sendJson(ex, reply(false, 500, "not a JSON object"));
            return;
        }
        lastInfoUpload = text;
        sendJson(ex, reply(true, 200, null));
    }

    private void upload(HttpExchange ex, byte[] body) throws IOException {
        User user = user(ex);
        if (user == null) {
            sendJson(ex, reply(false, 401, BAD_TOKEN));
            return;
        }
        MultipartForm form = MultipartForm.parse(ex.getRequestHeaders().getFirst("Content-Type"), body);
        List<MultipartForm.Part> sent = form.files("file");
        if (sent.isEmpty()) {
            sendJson(ex, reply(false, 500, "no file part"));
            return;
        }
        int id;
        synchronized (uploads) {
            uploads.add(new Received(user.username, form));
            id = uploads.size();
        }
        JsonObject result = new JsonObject();
        result.addProperty("id", id);
        result.addProperty("fileName", sent.get(0).fileName);
        result.addProperty("fileSize", sent.get(0).bytes.length);
        JsonObject o = reply(true, 200, null);
        o.add("result", result);
        sendJson(ex, o);
    }

    private void clockPoint(HttpExchange ex, byte[] body) throws IOException {
        User user = user(ex);
        if (user == null) {
            sendJson(ex, reply(false, 401, BAD_TOKEN));
            return;
        }
        MultipartForm form = MultipartForm.parse(ex.getRequestHeaders().getFirst("Content-Type"), body);
        int count;
        synchronized (clockPoints) {
            clockPoints.add(new Received(user.username, form));
            count = clockPoints.size();
        }
        JsonObject o = reply(true, 200, null);
        o.addProperty("result", count);
        sendJson(ex, o);
    }

    private Received uploadById(String id) {
        try {
            int n = Integer.parseInt(id);
            synchronized (uploads) {
                return n >= 1 && n <= uploads.size() ? uploads.get(n - 1) : null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private User user(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("X-Access-Token");
        return token == null ? null : tokens.get(token);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static JsonObject reply(boolean success, int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("code", code);
        if (message != null) {
            o.addProperty("message", message);
        }
        return o;
    }

    private void sendJson(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json;charset=UTF-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8), null);
    }

    private static void sendFile(HttpExchange ex, String name, byte[] bytes) throws IOException {
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=utf-8", "no such file".getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        String type = name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : URLConnection.guessContentTypeFromName(name);
        send(ex, 200, type == null ? "application/octet-stream" : type, bytes, name);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes, String fileName)
            throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (fileName != null) {
            ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The published package: a zip (as an APK is) naming the version it carries. */
    private static byte[] apk(Version v) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("META-INF/version.properties"));
            String text = "appId=" + v.appId + "\nversionName=" + v.major + "." + v.minor + "." + v.revise + "\n";
            zip.write(text.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** A one-colour RGB PNG of the given size. */
    private static byte[] png(int width, int height, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < height; y++) {
                z.write(0); // filter: none
                for (int x = 0; x < width; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, width);
        writeInt(header, height);
        header.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit, truecolour, deflate, no filter set, no interlace
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, body.length);
        out.write(typeBytes);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(body);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
