package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the servers the app and its SDKs talk to (the app's backend, the CC and Polyv hosts,
 * the stats and log hosts). It listens on loopback only, on a free port, and each area registers its
 * handlers here; their data comes from the files in stubs/server/data.
 *
 * start() sets the system properties that point the app at it: "talrivel.base" (the base URL of
 * com.talrivel.utils.Address) and "talrivel.sdk.base" (the SDKs' HTTP layers keep the URLs the code
 * names and replace only scheme, host and port with this base).
 */
public final class StubServer {

    /** One area's endpoints. */
    public interface Api {
        void register(StubServer server);
    }

    /** Answers one request: a String or byte[] is sent as it is, null as 404, anything else as JSON. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** The areas served; each issue adds its own. */
    private static Api[] apis() {
        return new Api[]{
                new AppApi(),
                new CcLiveApi(),
                new PolyvApi(),
                new UserApi(),
                new OrderApi(),
                new CcReplayApi(),
                new MineApi(),
                new ExamApi(),
                new CommunityApi(),
                new MyLiveApi(),
                new LiveApi(),
                new CcFileApi(),
                new CourseApi(),
        };
    }

    public static final Gson GSON = new Gson();
    private static StubServer instance;

    private final HttpServer http;
    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private final AtomicInteger served = new AtomicInteger();
    private final AtomicInteger open = new AtomicInteger();

    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            for (Api api : apis()) {
                api.register(instance);
            }
        }
        System.setProperty("talrivel.base", instance.base());
        System.setProperty("talrivel.sdk.base", instance.base());
        return instance;
    }

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:port/" */
    public String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Registers a handler for a path ("/api/x") or, ending in "/", for every path under it. */
    public void handle(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Requests answered so far, and those still being answered. */
    public int served() {
        return served.get();
    }

    public int open() {
        return open.get();
    }

    /** Reads a data file of stubs/server/data. */
    public static JsonElement data(String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(dataFile(name).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static File dataFile(String name) {
        return new File("stubs/server/data", name);
    }

    Handler find(String path) {
        Handler h = handlers.get(path);
        if (h != null) {
            return h;
        }
        String best = null;
        for (String p : handlers.keySet()) {
            if (p.endsWith("/") && path.startsWith(p) && (best == null || p.length() > best.length())) {
                best = p;
            }
        }
        return best == null ? null : handlers.get(best);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        open.incrementAndGet();
        try {
            Request req = new Request(ex);
            Handler h = find(req.path);
            Object out = null;
            int status = 200;
            try {
                out = h == null ? null : h.handle(req);
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                out = String.valueOf(e);
            }
            if (out instanceof Raw) {
                ((Raw) out).write(ex);
                return;
            }
            byte[] body;
            if (out == null) {
                status = status == 200 ? 404 : status;
                body = new byte[0];
            } else if (out instanceof Reply) {
                Reply r = (Reply) out;
                status = r.status;
                body = r.body;
                if (r.type != null) {
                    ex.getResponseHeaders().set("Content-Type", r.type);
                }
            } else if (out instanceof byte[]) {
                body = (byte[]) out;
            } else if (out instanceof String) {
                body = ((String) out).getBytes(StandardCharsets.UTF_8);
            } else {
                ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
                body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            }
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(body);
                }
            }
        } finally {
            ex.close();
            served.incrementAndGet();
            open.decrementAndGet();
        }
    }

    /** A reply that sends its status, headers and body itself (a file in parts, at a link's pace). */
    public interface Raw {
        void write(HttpExchange exchange) throws IOException;
    }

    /** A reply with its own status and content type. */
    public static final class Reply {
        final int status;
        final byte[] body;
        final String type;

        public Reply(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    /** One request: method, path, the query and form parameters together, headers and the raw body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final byte[] body;
        private final HttpExchange exchange;

        Request(HttpExchange ex) throws IOException {
            exchange = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            parse(ex.getRequestURI().getRawQuery());
            body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int def) {
            String v = params.get(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        private void parse(String q) throws IOException {
            if (q == null || q.isEmpty()) {
                return;
            }
            for (String pair : q.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                params.put(k, v);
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
    }
}
