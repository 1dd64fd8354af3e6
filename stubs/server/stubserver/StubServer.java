// Stand-in for the account server and every outside HTTP host the app calls (list below); entry point start()/log().
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;

/**
 * Stands in, on 127.0.0.1, for the app's account server and for every outside HTTP host the app
 * calls, so the app can run with no network. Answers are computed from the request over the
 * small tables each stand-in holds; every image, clip or file an answer links to is made by
 * {@link Media} and served from this server (base + path).
 *
 * <p>Account server (base root; "toolbox.serverUrl"), see {@link Account}:
 * <pre>
 *   /api.php?act=ini|notice|user_reg|user_logon|seek_pass|email_bind|get_info|clock|ubackup|note_list|afcrc|qq_login&amp;app=10001
 *   /gjxxx/lbt.json                      banner array [{标题, 图片, 链接}]
 *   /data/backup/NAME                    uploaded backups (also under host backup.example)
 * </pre>
 * Outside hosts (the app's HttpClient sends "scheme://HOST/p?q" to base + "/h/HOST/p?q"):
 * <pre>
 *   excerpt.rubaoo.com, news.example   /toolman/getMiniNews            the day's 60-second news      {@link Sites}
 *   api.tangdouz.com                   /a/one.php?return=, /tg.php      rotating quote / diary text   {@link Sites}
 *   m.tianqi.com                       /  or /CITY/                     weather page HTML for the scraper; /static/... icons
 *   mstatic.tianqistatic.com           /static/wap2018/ico1/bN.png      weather icons                 {@link Sites}
 *   api.pearktrue.cn                   /api/cookbook/?search=, /api/yearsmap/?name=   recipe / person search {@link Sites}
 *   fuel.example                       /api/youjia/youjia.php?province= fuel prices of a province     {@link Sites}
 *   api.usuuu.com                      /qq/NUMBER                       QQ nickname and avatar        {@link Sites}
 *   api.yujn.cn                        /api/zzxjj.php?type=json, /api/jiexi.php?type=json&amp;msg=  random clip / share-link parser {@link Parsers}
 *   api.v1.jixs.cc                     /api/douy-jx/douyjx.php?url=     Douyin-style link parser      {@link Parsers}
 *   api.example                        /api/jiexi/tuji.php?url=         gallery link parser           {@link Parsers}
 *   lanzou.example.com                 /FOLDER, /filemoreajax.php, /FILE, /tp/FILE   Lanzou-style share folders {@link Lanzou}
 *   image.woozooo.com                  /image/ico/NAME                  file icons                    {@link Lanzou}
 *   backup.example                     /data/backup/NAME                backup restore downloads      {@link Account}
 * </pre>
 * Generated media on the base root: /img/KEY.png?s=WxH, /media/NAME.mp4, /media/NAME.wav,
 * /download/NAME, /lanzou/dl/FILE?e=&amp;s=, /page/NAME. GET / lists the hosts.
 */
public final class StubServer {
    private static volatile String base;
    private static final StringBuilder LOG = new StringBuilder();
    private static final Map<String, BiFunction<Req, String, Reply>> HOSTS = new LinkedHashMap<>();
    private static final Map<String, byte[]> MEDIA_CACHE = new ConcurrentHashMap<>();
    private static volatile Account account;

    private StubServer() {}

    /**
     * Starts the server once per JVM (later calls return the same base URL) on a free port (or
     * System property "toolbox.stubPort" if set), sets "toolbox.serverUrl" and "toolbox.hosts",
     * and returns the base URL, e.g. "http://127.0.0.1:41234".
     */
    public static synchronized String start() {
        if (base != null) return base;
        try {
            HttpServer server = HttpServer.create(
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("toolbox.stubPort", 0)), 0);
            server.createContext("/", StubServer::handle);
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(pool);
            // The dispatcher thread takes its daemon flag from the thread that starts it, so
            // starting from a daemon thread lets the JVM exit while the server still runs.
            Thread starter = new Thread(server::start, "stub-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            String url = "http://127.0.0.1:" + server.getAddress().getPort();
            account = new Account(url);
            Sites sites = new Sites(url);
            Parsers parsers = new Parsers(url);
            Lanzou lanzou = new Lanzou(url);
            HOSTS.put("excerpt.rubaoo.com", sites::news);
            HOSTS.put("news.example", sites::news);
            HOSTS.put("api.tangdouz.com", sites::tangdou);
            HOSTS.put("m.tianqi.com", sites::weather);
            HOSTS.put("mstatic.tianqistatic.com", sites::weather);
            HOSTS.put("api.pearktrue.cn", sites::pearktrue);
            HOSTS.put("fuel.example", sites::fuel);
            HOSTS.put("api.usuuu.com", sites::qq);
            HOSTS.put("api.yujn.cn", parsers::yujn);
            HOSTS.put("api.v1.jixs.cc", parsers::jixs);
            HOSTS.put("api.example", parsers::tuji);
            HOSTS.put("lanzou.example.com", lanzou::site);
            HOSTS.put("image.woozooo.com", lanzou::icons);
            HOSTS.put("backup.example", (r, p) -> account.backupFile(p));
            StringBuilder hosts = new StringBuilder();
            for (String h : HOSTS.keySet()) hosts.append(hosts.length() == 0 ? "" : ",").append(h).append('=').append(url).append("/h/").append(h);
            System.setProperty("toolbox.serverUrl", url);
            System.setProperty("toolbox.hosts", hosts.toString());
            base = url;
            log("started at " + url + " serving " + HOSTS.size() + " outside hosts");
            return base;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    /** Everything logged so far, one line per event (requests, e-mail codes, account events). */
    public static String log() {
        synchronized (LOG) {
            return LOG.toString();
        }
    }

    static void log(String line) {
        synchronized (LOG) {
            LOG.append(line).append('\n');
        }
        System.out.println("[stub] " + line);
    }

    // ---------------------------------------------------------------- dispatch

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = route(new Req(ex, base));
        } catch (Exception e) {
            reply = Reply.json(500, Json.obj("code", 500, "msg", "服务器内部错误：" + e));
            log("error " + ex.getRequestURI() + ": " + e);
        }
        write(ex, reply);
        String uri = ex.getRequestURI().toString();
        String summary = reply.type.startsWith("application/json") || reply.type.startsWith("text/plain")
                ? " " + clip(new String(reply.body, StandardCharsets.UTF_8), 160) : "";
        log(ex.getRequestMethod() + " " + clip(uri, 200) + " -> " + reply.status + " " + reply.type + " "
                + reply.body.length + "B" + summary);
    }

    private static String clip(String s, int max) {
        s = s.replace('\n', ' ');
        return s.length() > max ? s.substring(0, max) + "..." : s;
    }

    private static Reply route(Req r) {
        String p = r.path;
        if (p.startsWith("/h/")) {
            int slash = p.indexOf('/', 3);
            String host = slash < 0 ? p.substring(3) : p.substring(3, slash);
            String rest = slash < 0 ? "/" : p.substring(slash);
            BiFunction<Req, String, Reply> h = HOSTS.get(host);
            return h == null ? Reply.notFound("no stand-in for host " + host) : h.apply(r, rest);
        }
        if (p.equals("/api.php")) return account.api(r);
        if (p.equals("/gjxxx/lbt.json")) return account.banners();
        if (p.startsWith("/data/backup/")) return account.backupFile(p);
        if (p.startsWith("/img/") && p.endsWith(".png")) return image(p, r.q("s"), 64, 64);
        if (p.startsWith("/media/")) return media(p.substring(7));
        if (p.startsWith("/download/")) {
            String name = p.substring(10);
            return Reply.bytes("application/vnd.android.package-archive",
                    Media.zip("README.txt", "Stand-in download " + name + " from the toolbox stub server.\n"))
                    .header("Content-Disposition", "attachment; filename=\"" + name.replaceAll("[^A-Za-z0-9._-]", "_") + "\"");
        }
        if (p.startsWith("/lanzou/dl/")) return Lanzou.download(r, p.substring(11));
        if (p.startsWith("/page/")) {
            String name = p.substring(6).replace("&", "&amp;").replace("<", "&lt;");
            return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                    + "</title></head><body><h1>会点工具箱</h1><p>本页由本地替身服务器生成：" + name + "</p></body></html>");
        }
        if (p.equals("/")) {
            StringBuilder sb = new StringBuilder("toolbox stub server\naccount server: " + base + "/api.php\n");
            for (String h : HOSTS.keySet()) sb.append(h).append(" -> ").append(base).append("/h/").append(h).append('\n');
            return Reply.text(sb.toString());
        }
        return Reply.notFound("nothing at " + p);
    }

    /** A solid-colour PNG: colour from a 6-hex-digit file name, else from the path; size from "WxH". */
    static Reply image(String path, String sizeText, int w, int h) {
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".png", "");
        int colour = name.matches("[0-9a-fA-F]{6}") ? Integer.parseInt(name, 16) : Media.colourOf(path);
        int[] wh = Media.size(sizeText == null ? "" : sizeText, w, h);
        return Reply.bytes("image/png", Media.png(wh[0], wh[1], colour));
    }

    /** NAME.mp4: a 3-second clip; NAME.wav: a 1.5-second tone; both coloured/pitched by NAME. */
    static Reply media(String name) {
        if (name.endsWith(".mp4")) {
            byte[] clip = MEDIA_CACHE.computeIfAbsent(name, n -> Media.mp4(64, 112, 12, 4, Media.colourOf(n)));
            return Reply.bytes("video/mp4", clip);
        }
        if (name.endsWith(".wav")) {
            byte[] tone = MEDIA_CACHE.computeIfAbsent(name, n -> Media.wav(1.5, 300 + (n.hashCode() & 0xff)));
            return Reply.bytes("audio/wav", tone);
        }
        return Reply.notFound("no media " + name);
    }

    private static void write(HttpExchange ex, Reply reply) throws IOException {
        byte[] body = reply.body;
        int status = reply.status;
        for (Map.Entry<String, String> e : reply.headers.entrySet()) ex.getResponseHeaders().set(e.getKey(), e.getValue());
        ex.getResponseHeaders().set("Content-Type", reply.type);
        String range = ex.getRequestHeaders().getFirst("Range");
        if (status == 200 && !reply.type.startsWith("text/") && !reply.type.startsWith("application/json")) {
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            // Players ask for byte ranges: "bytes=FROM-[TO]".
            if (range != null && range.matches("bytes=\\d+-\\d*") && body.length > 0) {
                String[] ft = range.substring(6).split("-", -1);
                int from = Integer.parseInt(ft[0]);
                int to = ft[1].isEmpty() ? body.length - 1 : Math.min(body.length - 1, Integer.parseInt(ft[1]));
                if (from <= to) {
                    ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
                    body = java.util.Arrays.copyOfRange(body, from, to + 1);
                    status = 206;
                }
            }
        }
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    // ---------------------------------------------------------------- request / reply

    /** One request: method, decoded path, raw and decoded query, raw body, headers. */
    static final class Req {
        final String method, path, rawQuery, base;
        final byte[] body;
        final HttpExchange ex;
        private final Map<String, String> query = new LinkedHashMap<>();

        Req(HttpExchange ex, String base) throws IOException {
            this.ex = ex;
            this.base = base;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            rawQuery = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
            query.putAll(parseForm(rawQuery, true));
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                body = out.toByteArray();
            }
        }

        /** Decoded query parameter, null when absent. */
        String q(String key) {
            return query.get(key);
        }

        /**
         * Everything after "key=" in the raw query, percent-decoded but with '+' kept: for a
         * link passed unencoded as the last parameter, whose own '&amp;' and '?' must survive.
         */
        String rest(String key) {
            String raw = "&" + rawQuery;
            int i = raw.indexOf("&" + key + "=");
            if (i < 0) return null;
            String v = raw.substring(i + key.length() + 2);
            try {
                return URLDecoder.decode(v.replace("+", "%2B"), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return v;
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** "a=1&amp;b=2" -> map; decode=false keeps values exactly as sent (the account forms are not encoded). */
        static Map<String, String> parseForm(String text, boolean decode) {
            Map<String, String> m = new LinkedHashMap<>();
            if (text == null || text.isEmpty()) return m;
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                if (decode) {
                    try {
                        k = URLDecoder.decode(k, StandardCharsets.UTF_8);
                        v = URLDecoder.decode(v, StandardCharsets.UTF_8);
                    } catch (IllegalArgumentException ignored) {
                        // a stray '%' : keep the raw text
                    }
                }
                m.putIfAbsent(k, v);
            }
            return m;
        }
    }

    /** An answer: status, content type, body bytes and extra headers. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        static Reply json(Object value) {
            return json(200, value);
        }

        static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(String text) {
            return new Reply(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(String html) {
            return html(200, html);
        }

        static Reply html(int status, String html) {
            return new Reply(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Reply bytes(String type, byte[] body) {
            return new Reply(200, type, body);
        }

        static Reply redirect(String url) {
            return new Reply(302, "text/plain; charset=utf-8", new byte[0]).header("Location", url);
        }

        static Reply notFound(String why) {
            return json(404, Json.obj("code", 404, "msg", "接口不存在", "detail", why));
        }
    }
}
