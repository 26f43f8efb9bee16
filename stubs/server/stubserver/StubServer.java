// A stand-in for the app's backend, written for this project: a small working in-memory HTTP server.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * The backend replacement. Requests go to http://127.0.0.1:PORT + the app's path and query; the
 * route is method + path (the host is ignored); parameters come from the query string and from a
 * form-urlencoded body, whatever the method. Every answer is HTTP 200 with
 * {"code":int,"msg":string,"obj":...}: 0 = success, 404 = unknown path, 500 = server error,
 * 100001 = missing or unknown My-User-Token on an endpoint that needs one. Two exceptions:
 * POST /upload (multipart: token, key, file) answers {"hash","key"} or HTTP 401 {"error"}, and
 * GET /files/KEY (or GET /KEY) answers the stored bytes.
 *
 * <p>API for tests and the start runner:
 * <ul>
 * <li>{@code static StubServer start(int port)} - starts on the port (0 = a free one).</li>
 * <li>{@code int port()}, {@code String baseUrl()} ("http://127.0.0.1:PORT"), {@code void stop()}.</li>
 * <li>{@code long addMember(String phone, String plainPassword, String name)} - the member id.</li>
 * <li>{@code void setBalance(long memberId, String amount)}, {@code void setPayPassword(long memberId, String plain)}.</li>
 * <li>{@code String tokenFor(long memberId)} - a login token for that member.</li>
 * <li>{@code long publishTarget(long memberId, String content, String endTime, String balance, String images)}.</li>
 * <li>{@code long addActivity(String content, String rule, String tags, long startTime, long endTime, int maxMemberCount, String... prizes)}
 * - each prize "count:content", ranked in the given order; its pictures are one stored PNG.</li>
 * <li>{@code void follow(long a, long b)}, {@code String lastCode(String phone)} (the last SMS code sent to it),
 * {@code void setConfig(String key, String value)} (what /setting/config answers),
 * {@code void advanceClock(long millis)} (moves the server's clock on, e.g. past a target's end).</li>
 * <li>{@code main(args)}: starts on args[0] or 8089, seeds nothing.</li>
 * </ul>
 */
public final class StubServer {
    private final Store store = new Store();
    private final Views views = new Views(store);
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private HttpServer http;
    private ExecutorService pool;

    private static final class Route {
        final Api.Auth auth;
        final Api.Handler handler;

        Route(Api.Auth auth, Api.Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    private StubServer() {
        new MemberApi(store, views).register(this);
        new TargetApi(store, views).register(this);
        new SuperviseApi(store, views).register(this);
        new WalletApi(store, views).register(this);
        new NoticeApi(store, views).register(this);
        new ActivityApi(store, views).register(this);
    }

    void route(String method, String path, Api.Auth auth, Api.Handler handler) {
        routes.put(method + " " + path, new Route(auth, handler));
    }

    public static StubServer start(int port) {
        StubServer s = new StubServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- seeding, through the same store the endpoints use --------------------------------------

    public long addMember(String phone, String plainPassword, String name) {
        synchronized (store) {
            if (store.memberByPhone(phone) != null) throw new IllegalArgumentException("phone taken: " + phone);
            return store.newMember(phone, Store.md5(plainPassword), name).id;
        }
    }

    public void setBalance(long memberId, String amount) {
        synchronized (store) {
            store.member(memberId).balance = new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP);
        }
    }

    public void setPayPassword(long memberId, String plainPassword) {
        synchronized (store) {
            Store.Member m = store.member(memberId);
            m.payPassword = Store.md5(plainPassword);
            m.payFails = 0;
        }
    }

    public String tokenFor(long memberId) {
        synchronized (store) {
            store.member(memberId);
            return store.newToken(memberId);
        }
    }

    public long publishTarget(long memberId, String content, String endTime, String balance, String images) {
        synchronized (store) {
            store.member(memberId);
            BigDecimal b = balance == null || balance.isEmpty() ? null
                    : new BigDecimal(balance).setScale(2, RoundingMode.HALF_UP);
            return store.newTarget(memberId, 0, content, endTime, b, images).id;
        }
    }

    /** A 320 x 160 PNG in one colour. */
    private static byte[] picture() {
        BufferedImage image = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x3a7bd5));
        g.fillRect(0, 0, 320, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    public long addActivity(String content, String rule, String tags, long startTime, long endTime,
            int maxMemberCount, String... prizes) {
        synchronized (store) {
            Store.Activity a = new Store.Activity();
            a.id = store.nextId();
            a.content = content;
            a.rule = rule;
            a.tags = tags;
            a.createTime = store.now();
            a.startTime = startTime;
            a.endTime = endTime;
            a.maxMemberCount = maxMemberCount;
            for (String p : prizes) {
                Store.Prize prize = new Store.Prize();
                int colon = p.indexOf(':');
                prize.ranking = a.prizes.size() + 1;
                prize.count = colon < 0 ? 1 : Integer.parseInt(p.substring(0, colon).trim());
                prize.content = colon < 0 ? p : p.substring(colon + 1);
                a.prizes.add(prize);
            }
            // Its pictures: one image file, named in each image field by an image host's URL.
            String key = "activity_" + a.id + ".png";
            store.files.put(key, picture());
            a.banner = a.background = a.backgroundThumb = a.headerImage = a.homeImage = "http://img.activity.example/" + key;
            store.activities.put(a.id, a);
            return a.id;
        }
    }

    public void follow(long a, long b) {
        synchronized (store) {
            store.follow(a, b);
        }
    }

    /** Sets one value of what /setting/config answers (e.g. "checkin" = "true"). */
    public void setConfig(String key, String value) {
        synchronized (store) {
            store.config.put(key, value);
        }
    }

    public String lastCode(String phone) {
        synchronized (store) {
            return store.lastCodes.get(phone);
        }
    }

    public void advanceClock(long millis) {
        synchronized (store) {
            store.clockOffset += millis;
            store.tick();
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stub server listening on " + s.baseUrl());
    }

    // ---- HTTP ---------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if ("POST".equals(method) && "/upload".equals(path)) {
                upload(ex, body, type);
                return;
            }
            if ("GET".equals(method) && path.startsWith("/files/") && file(ex, path.substring(7))) return;
            Map<String, String> params = new LinkedHashMap<String, String>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            if (type == null || !type.toLowerCase().startsWith("multipart/"))
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            Route route = routes.get(method + " " + path);
            if (route == null) {
                if ("GET".equals(method) && file(ex, path.substring(1))) return;
                send(ex, 200, envelope(404, "no such endpoint: " + method + " " + path, null));
                return;
            }
            String json;
            synchronized (store) {
                json = call(route, params, ex.getRequestHeaders().getFirst("My-User-Token"));
            }
            send(ex, 200, json);
        } catch (Exception e) {
            send(ex, 200, envelope(500, "server error: " + e, null));
        } finally {
            ex.close();
        }
    }

    private String call(Route route, Map<String, String> params, String token) {
        Long caller = token == null ? null : store.tokens.get(token);
        if (caller != null && !store.members.containsKey(caller)) caller = null;
        if (route.auth == Api.Auth.REQUIRED && caller == null)
            return envelope(Api.BAD_TOKEN, token == null ? "请先登录" : "登录已失效，请重新登录", null);
        if (route.auth == Api.Auth.NONE) caller = null;
        try {
            store.tick();
            return envelope(0, "success", route.handler.handle(new Api.Req(store, params, caller)));
        } catch (Api.Fail f) {
            return envelope(f.code, f.getMessage(), f.obj);
        }
    }

    static String envelope(int code, String msg, Object obj) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("obj", obj);
        return JSON.toJSONString(o, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect);
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, b.length);
        OutputStream out = ex.getResponseBody();
        out.write(b);
        out.close();
    }

    private static void parseForm(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- the image upload and the stored files -------------------------------------------------

    /** Qiniu-like upload: multipart fields token, key (optional) and file; answers {hash, key}. */
    private void upload(HttpExchange ex, byte[] body, String type) throws IOException {
        Map<String, byte[]> parts = Multipart.parse(body, type);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        byte[] data = parts.get("file");
        String json;
        synchronized (store) {
            String[] meta = token == null ? null : store.uploadTokens.get(token.trim());
            if (meta == null || data == null) {
                send(ex, 401, "{\"error\":\"" + (meta == null ? "bad token" : "no file") + "\"}");
                return;
            }
            String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8).trim() : "";
            String hash = Store.md5(data);
            if (key.isEmpty()) key = meta[0] + "_" + store.nextId() + "_" + hash.substring(0, 8) + "." + meta[1];
            store.files.put(key, data);
            JSONObject o = new JSONObject(true);
            o.put("hash", hash);
            o.put("key", key);
            json = o.toJSONString();
        }
        send(ex, 200, json);
    }

    private boolean file(HttpExchange ex, String key) throws IOException {
        byte[] data;
        synchronized (store) {
            data = store.files.get(URLDecoder.decode(key, "UTF-8"));
        }
        if (data == null) return false;
        String k = key.toLowerCase();
        ex.getResponseHeaders().set("Content-Type", k.endsWith(".png") ? "image/png"
                : k.endsWith(".gif") ? "image/gif" : k.endsWith(".jpg") || k.endsWith(".jpeg") ? "image/jpeg"
                : "application/octet-stream");
        ex.sendResponseHeaders(200, data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
        return true;
    }
}
