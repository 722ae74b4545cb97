/*
 * The backend stand-in, written for this project: an HTTPS server on 127.0.0.1:8003 (the API gateway under
 * /zuul/, and the agreement/help pages) and 127.0.0.1:8001 (the file service), answering from stored rows.
 * The app's host names are pointed at 127.0.0.1 by stubs/server/hosts (-Djdk.net.hosts.file) and the
 * certificate comes from the keystore the build makes (-Dstub.keystore, also the trust store).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Registers the services' routes over a freshly reset Db on the first start, then serves both
 * ports over HTTPS. One handler turns each exchange into a Req and a reply. Before look-up, runs
 * of slashes in the path are collapsed and a leading /zuul/ or / is stripped. The path then
 * matches an exact route, or else the longest registered route that ends in "/" and starts it.
 * Handling runs while the Db class lock is held, so requests are served one at a time. A route not
 * marked open answers returnCode -201 when the token header gives no user. An unknown path gives
 * 404, and a thrown exception is reported as returnCode 500 inside an HTTP 200 reply.
 */
public final class StubServer {
    public static final List<String> LOG = Collections.synchronizedList(new ArrayList<String>());

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Set<String> OPEN = new HashSet<>();
    private static boolean started;

    private StubServer() {
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        System.setProperty("java.awt.headless", "true");
        Db.reset();
        Ums.register();
        Oms.register();
        Bms.register();
        Ems.register();
        Fs.register();
        Dms.register();
        Business.register();
        Activitity.register();
        try {
            SSLContext ssl = sslContext();
            serve(ssl, 8003);
            serve(ssl, 8001);
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
        started = true;
        log("stand-in listening on https://127.0.0.1:8003 and :8001");
    }

    public static void route(String path, Route r) {
        synchronized (ROUTES) {
            ROUTES.put(path, r);
        }
    }

    public static void open(String path) {
        synchronized (ROUTES) {
            OPEN.add(path);
        }
    }

    public static void log(String line) {
        LOG.add(line);
        System.out.println("[stub] " + line);
    }

    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty("stub.keystore");
        if (path == null) {
            throw new IllegalStateException("-Dstub.keystore is not set");
        }
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    private static void serve(SSLContext ssl, int port) throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-" + port);
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", StubServer::exchange);
        server.start();
    }

    private static void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            if (path.startsWith("/zuul/")) {
                path = path.substring("/zuul/".length());
            } else if (path.startsWith("/")) {
                path = path.substring(1);
            }
            path = URLDecoder.decode(path, "UTF-8");
            byte[] raw = readAll(ex.getRequestBody());
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) {
                    headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
                }
            }
            Map<String, String> query = new HashMap<>();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    int i = kv.indexOf('=');
                    query.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                            i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            }
            JsonObject body = new JsonObject();
            String type = headers.get("content-type");
            if (raw.length > 0 && (type == null || !type.startsWith("multipart/"))) {
                try {
                    JsonElement e = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) {
                        body = e.getAsJsonObject();
                    }
                } catch (RuntimeException notJson) {
                    // a form or a file, left to the handler in raw
                }
            }
            Object result;
            synchronized (Db.class) {
                String token = headers.get("token");
                JsonObject user = Ums.userOfToken(token);
                Route r = find(path);
                boolean open;
                synchronized (ROUTES) {
                    open = OPEN.contains(path) || r != null && OPEN.contains(prefixOf(path));
                }
                Req req = new Req(path, body, token, user, query, raw, headers);
                if (r == null) {
                    result = new Resp.Raw("not found".getBytes(StandardCharsets.UTF_8), "text/plain", 404);
                } else if (!open && user == null) {
                    result = Resp.fail(-201, "登录已过期，请重新登录");
                } else {
                    result = r.handle(req);
                }
            }
            if (result instanceof Resp.Raw) {
                Resp.Raw rr = (Resp.Raw) result;
                log(ex.getRequestMethod() + " " + path + " -> " + rr.status);
                send(ex, rr.status, rr.type, rr.bytes);
            } else {
                String json = Resp.GSON.toJson(result);
                log(ex.getRequestMethod() + " " + path + " " + (raw.length > 0 && raw.length < 2000
                        && body.size() > 0 ? body : "") + " -> " + (json.length() > 300 ? json.substring(0, 300) + "…" : json));
                send(ex, 200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            String json = Resp.GSON.toJson(Resp.fail(500, "服务器内部错误：" + e));
            send(ex, 200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The handler of a path: an exact route, or the longest route ending with "/" that starts the path. */
    private static Route find(String path) {
        synchronized (ROUTES) {
            Route r = ROUTES.get(path);
            if (r != null) {
                return r;
            }
            String p = prefixOf(path);
            return p == null ? null : ROUTES.get(p);
        }
    }

    private static String prefixOf(String path) {
        String best = null;
        for (String k : ROUTES.keySet()) {
            if (k.endsWith("/") && path.startsWith(k) && (best == null || k.length() > best.length())) {
                best = k;
            }
        }
        return best;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
