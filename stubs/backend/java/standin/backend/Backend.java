// The shop backend stand-in: a small working replacement of the app's backend server (the real one can't be had
// here). Test code, not part of the app. No SMS can be sent here: each OTP issued is printed to System.out and kept
// (Backend.lastOtp). Listens on 127.0.0.1:443 (HTTPS, key from the trust store's folder) and 127.0.0.1:80 (HTTP).
package standin.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Routes each HTTP request to the handler registered through on() under its path plus its form
 * field request, after the constructor builds the Store from seed.json and lets each part register
 * its routes. start() creates one instance and has the listeners, which live in the system class
 * loader's copy of this class, forward to it through the volatile active handler. serve() binds
 * HTTPS and HTTP only once, building the TLS context with the Conscrypt provider removed for the
 * duration and put back at its old position. Paths not ending in .php go to image(), which caches
 * generated or stored PNGs. A handled .php request gets JSON whose responseCode is success or
 * failure, sent as HTTP 200, and an unexpected exception gives 500. Req parses urlencoded or
 * multipart bodies, and signed() checks an MD5 over the mobile number, user id, timestamp and the
 * app's private key.
 */
public class Backend {
    private static Backend instance;
    private static volatile HttpHandler active;
    private static boolean listening;

    public final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    final Map<String, byte[]> images = new ConcurrentHashMap<>();

    public interface Handler { JsonObject handle(Req r) throws Exception; }

    /** Thrown by a handler: the reply is responseCode failure with this message. */
    public static class Fail extends RuntimeException { public Fail(String m) { super(m); } }

    public static class Part {
        public final String fileName; public final byte[] data;
        Part(String fileName, byte[] data) { this.fileName = fileName; this.data = data; }
    }

    Backend() throws Exception {
        store = new Store(Paths.get(System.getProperty("standin.home", "stubs/backend"), "seed.json"));
        new Account(this);
        new Service(this);
        new Points(this);
        new Profiles(this);
        new Shop(this);
        new PhotoBooth(this);
        new Contests(this);
        new Catalog(this);
    }

    /** Registers the handler for a URL path (e.g. "apiv1/user_login.php") and a form field request value. */
    void on(String path, String request, Handler h) { routes.put(path + "#" + request, h); }

    /**
     * Starts the stand-in once per JVM. Each Robolectric sandbox loads its own copy of this class, so the servers live
     * in the system class loader's copy and serve the Backend of the sandbox that called start() last.
     */
    public static synchronized Backend start() {
        try {
            if (instance == null) instance = new Backend();
            HttpHandler h = instance::handle;
            Class<?> sys = Class.forName(Backend.class.getName(), true, ClassLoader.getSystemClassLoader());
            if (sys == Backend.class) serve(h); else sys.getMethod("serve", HttpHandler.class).invoke(null, h);
            return instance;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    public static synchronized void serve(HttpHandler h) throws Exception {
        active = h;
        if (listening) return;
        File dir = new File(System.getProperty("javax.net.ssl.trustStore", "target/standin/truststore.p12")).getParentFile();
        char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        Provider[] ps = Security.getProviders();
        int at = Arrays.asList(ps).indexOf(Security.getProvider("Conscrypt"));
        if (at >= 0) Security.removeProvider("Conscrypt");
        SSLContext ssl;
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(new File(dir, "server.p12"))) { ks.load(in, pass); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            ssl = SSLContext.getInstance("TLS", "SunJSSE");
            ssl.init(kmf.getKeyManagers(), null, null);
            ssl.createSSLEngine();
        } finally {
            if (at >= 0) Security.insertProviderAt(ps[at], at + 1);
        }
        HttpHandler any = ex -> active.handle(ex);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        for (HttpServer s : new HttpServer[]{https, http}) {
            s.createContext("/", any);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
        }
        listening = true;
        System.out.println("backend stand-in listening on 127.0.0.1:443 and :80");
    }

    /** The last OTP issued to this mobile number (as the app sends it, without the country code). */
    public static String lastOtp(String mobile) { return instance == null ? null : instance.store.otps.get(mobile); }

    public static void main(String[] args) { start(); }

    private void handle(HttpExchange ex) {
        try {
            if (store.down) return;
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (!path.endsWith(".php")) { image(ex, path); return; }
            Req r = new Req(ex, path);
            String request = r.p("request");
            Handler h = routes.get(path + "#" + request);
            JsonObject out;
            try {
                out = h != null ? h.handle(r) : fail("Invalid request");
            } catch (Fail f) {
                out = fail(f.getMessage());
            }
            System.out.println("backend stand-in: " + path + " request=" + request + (h == null ? " (no handler)" : "")
                    + " -> " + out.get("responseCode").getAsString());
            send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try { send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)); } catch (Exception ignored) { }
        } finally {
            ex.close();
        }
    }

    /** Placeholder images: /images/<name>.png is a square of 3x3 shades of a colour taken from the name, so its parts differ, or a photo stored there. */
    private void image(HttpExchange ex, String path) throws Exception {
        if (!path.startsWith("images/") || !path.endsWith(".png")) { send(ex, 404, "text/plain", new byte[0]); return; }
        byte[] png = images.computeIfAbsent(path, p -> {
            BufferedImage im = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            int c = p.hashCode() | 0x808080;
            for (int y = 0; y < 120; y++)
                for (int x = 0; x < 120; x++) {
                    int shade = 4 + y / 40 * 3 + x / 40;
                    im.setRGB(x, y, (c >> 16 & 255) * shade / 12 << 16 | (c >> 8 & 255) * shade / 12 << 8 | (c & 255) * shade / 12);
                }
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            try { ImageIO.write(im, "png", o); } catch (Exception e) { throw new IllegalStateException(e); }
            return o.toByteArray();
        });
        send(ex, 200, "image/png", png);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    public static JsonObject ok(String message) { return reply("success", message); }

    public static JsonObject fail(String message) { return reply("failure", message); }

    private static JsonObject reply(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("responseCode", code);
        o.addProperty("responseMessage", message);
        return o;
    }

    static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", b));
        return sb.toString();
    }

    /** The key the app signs with: read from the app's own constants so both sides agree. */
    static String privateKey() throws Exception {
        return (String) Class.forName("com.ixtania.kalyanjewellers.App.AppConstants").getField("private_key").get(null);
    }

    /** One request: its form fields (urlencoded or multipart), uploaded files and the host it came to. */
    public class Req {
        public final HttpExchange ex;
        public final String path;
        public final Map<String, String> form = new HashMap<>();
        public final Map<String, Part> files = new HashMap<>();

        Req(HttpExchange ex, String path) throws Exception {
            this.ex = ex;
            this.path = path;
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (type.startsWith("multipart/form-data") && m.find()) multipart(body, m.group(1));
            else for (String kv : new String(body, StandardCharsets.UTF_8).split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) form.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] body, String boundary) {
            String s = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : s.split(Pattern.quote("--" + boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (part.startsWith("--") || h < 0) continue;
                String head = part.substring(0, h);
                byte[] data = part.substring(h + 4, Math.max(h + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                String name = attr(head, "name"), file = attr(head, "filename");
                if (name == null) continue;
                if (file == null) form.put(name, new String(data, StandardCharsets.UTF_8)); else files.put(name, new Part(file, data));
            }
        }

        private String attr(String head, String key) {
            Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        /** A form field, trimmed; "" when absent. */
        public String p(String key) { String v = form.get(key); return v == null ? "" : v.trim(); }

        /** scheme://host the request came to. */
        public String base() {
            String host = ex.getRequestHeaders().getFirst("Host");
            return (ex instanceof HttpsExchange ? "https://" : "http://") + (host != null ? host : "127.0.0.1");
        }

        public String img(String name) { return base() + "/images/" + name + ".png"; }

        /** Checks a signed request (Base64 user_id/mobile_no, timestamp, encrypted_value); the user, or null for a guest/unknown id. */
        public Store.User signed() throws Exception {
            String uid, mobile;
            try {
                uid = new String(Base64.getMimeDecoder().decode(p("user_id")), StandardCharsets.UTF_8);
                mobile = new String(Base64.getMimeDecoder().decode(p("mobile_no")), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                throw new Fail("Invalid request");
            }
            String sign = md5("mobile_no=" + mobile + "||user_id=" + uid + "||timestamp=" + p("timestamp") + "||private_key=" + privateKey());
            if (!sign.equals(p("encrypted_value"))) throw new Fail("Invalid request");
            Store.User u = store.users.get(uid);
            return u != null && u.mobile.equals(mobile) ? u : null;
        }

        /** A signed request of a known user. */
        public Store.User user() throws Exception {
            Store.User u = signed();
            if (u == null) throw new Fail("Please login to continue");
            return u;
        }
    }
}
