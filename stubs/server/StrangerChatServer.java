// Stand-in for the app's own server and for the sticker/emoji services (none can be reached here):
// one loopback HTTP server on a free port. Paths /v1/<area>/<name> are the app's endpoints
// (AppApi), /api/... and /private/... the sticker store, emoji keyboard and GIF services
// (StickerApi), /service/getIpInfo2.php the app's IP lookup, /files/<key> the folder the Qiniu
// stand-in uploads to (system property strangerchat.upload.dir) and /static/<name>.png plain
// placeholder images. App requests come as HttpEncryptUtil makes them ({"encrypted": RSA(aesKey)
// with the public key, "requestData": AES(json)}) and are answered the same way with the AES key
// RSA-encrypted by the private key; plain form posts get plain JSON. State lives in memory;
// start() sets strangerchat.server.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StrangerChatServer {
    private static HttpServer http;
    private static String base;
    private static AppApi app;
    private static StickerApi stickers;
    private static PrivateKey privateKey;

    /** Binds 127.0.0.1 on a free port, points strangerchat.server at it and returns that address. */
    public static synchronized String start() throws IOException {
        if (http != null) {
            return base;
        }
        privateKey = loadPrivateKey();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        app = new AppApi(base);
        stickers = new StickerApi(base);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "strangerchat-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", StrangerChatServer::serve);
        http.start();
        System.setProperty("strangerchat.server", base);
        return base;
    }

    public static synchronized String baseUrl() {
        return base;
    }

    /** The SMS code last issued for a phone (no SMS is sent), or null. */
    public static String lastCode(String phone) {
        return app == null ? null : app.lastCode(phone);
    }

    /** Id of the newest payment order the user created, or null. */
    public static String lastOrder(String uid) {
        return app == null ? null : app.lastOrder(uid);
    }

    /** Marks an order paid and credits what it bought; false if unknown or already paid. */
    public static boolean markPaid(String orderId) {
        return app != null && app.markPaid(orderId);
    }

    /** Approves the user's filed certification (the operator's act): status 2 from then on; false if none was filed or already approved. */
    public static boolean approveCertification(String uid) {
        return app != null && app.approveCertification(uid);
    }

    /** Makes the user's whole album paid at that price in yuan (a test's own setting: no screen of the app sets it). */
    public static void paidAlbum(String uid, long money) {
        if (app != null) {
            app.paidAlbum(uid, money);
        }
    }

    /** Makes checkUpdateApp offer this release to app versions below versionCode (0: none is newer). */
    public static void release(int versionCode, String versionName, String tip) {
        release(versionCode, versionName, tip, false);
    }

    /** As above, with compel: a forced release. */
    public static void release(int versionCode, String versionName, String tip, boolean compel) {
        if (app != null) {
            app.release(versionCode, versionName, tip, compel);
        }
    }

    /** Makes getStartImage answer this launcher image and the page its tap opens ("" for none). */
    public static void startImage(String img, String url) {
        if (app != null) {
            app.startImage(img, url);
        }
    }

    /** Makes getAudioSwitch answer whether calls upload their recording. */
    public static void audioSwitch(boolean on) {
        if (app != null) {
            app.audioSwitch(on);
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] file = readUpload(path.substring(7));
                reply(ex, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
                return;
            }
            if (path.startsWith("/static/") && path.endsWith(".html")) {
                String title = path.substring(8, path.length() - 5);
                reply(ex, 200, "text/html;charset=utf-8", ("<html><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/static/")) {
                reply(ex, 200, path.endsWith(".gif") ? "image/gif" : "image/png", Images.forName(path));
                return;
            }
            if (path.equals("/service/getIpInfo2.php")) {
                // The IP lookup the app makes at start: the address the caller comes from.
                JsonObject data = new JsonObject();
                data.addProperty("ip", ex.getRemoteAddress().getAddress().getHostAddress());
                JsonObject answer = new JsonObject();
                answer.add("data", data);
                reply(ex, 200, "application/json;charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            boolean encrypted = false;
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                JsonObject json = new JsonParser().parse(text).getAsJsonObject();
                if (json.has("encrypted") && json.has("requestData")) {
                    json = new JsonParser().parse(decrypt(json)).getAsJsonObject();
                    encrypted = true;
                }
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else {
                parseForm(text, params);
            }
            if (path.startsWith("/v1/")) {
                String name = path.substring(path.lastIndexOf('/') + 1);
                String[] token = new String[]{ex.getRequestHeaders().getFirst("token")};
                JsonObject answer;
                synchronized (app) {
                    answer = app.handle(name, params, token);
                }
                if (answer == null) {
                    reply(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (token[0] != null) {
                    ex.getResponseHeaders().set("token", token[0]);
                }
                String out = encrypted ? encrypt(answer.toString()) : answer.toString();
                reply(ex, 200, "application/json;charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] out;
            synchronized (stickers) {
                out = stickers.handle(path, params, body);
            }
            if (out == null) {
                reply(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
            } else {
                reply(ex, 200, path.endsWith(".zip") ? "application/zip" : "application/json;charset=utf-8", out);
            }
        } catch (Exception e) {
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static byte[] readUpload(String key) throws IOException {
        File dir = new File(System.getProperty("strangerchat.upload.dir",
                new File(System.getProperty("java.io.tmpdir"), "strangerchat-uploads").getPath()));
        File f = new File(dir, URLDecoder.decode(key, "UTF-8"));
        if (!f.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator) || !f.isFile()) {
            return null;
        }
        return Files.readAllBytes(f.toPath());
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    // The private half of the pair whose public half is Constant.SERVER_PUBLIC_KEY (PKCS#8, Base64):
    // from the classpath when stubs/server is packed as a resource, else from the checkout.
    private static PrivateKey loadPrivateKey() throws IOException {
        byte[] text;
        try (InputStream in = StrangerChatServer.class.getResourceAsStream("server_private_key.txt")) {
            text = in != null ? readAll(in) : Files.readAllBytes(Paths.get("stubs", "server", "server_private_key.txt"));
        }
        try {
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(text)));
        } catch (Exception e) {
            throw new IOException("server private key: " + e);
        }
    }

    private static String decrypt(JsonObject body) throws Exception {
        byte[] key = rsa(Cipher.DECRYPT_MODE, Base64.getMimeDecoder().decode(body.get("encrypted").getAsString()));
        Cipher aes = Cipher.getInstance("AES");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return new String(aes.doFinal(Base64.getMimeDecoder().decode(body.get("requestData").getAsString())), StandardCharsets.UTF_8);
    }

    private static String encrypt(String json) throws Exception {
        String alphabet = "abcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            key.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        Cipher aes = Cipher.getInstance("AES");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.toString().getBytes(StandardCharsets.UTF_8), "AES"));
        JsonObject out = new JsonObject();
        out.addProperty("encrypted", Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE, key.toString().getBytes(StandardCharsets.UTF_8))));
        out.addProperty("requestData", Base64.getEncoder().encodeToString(aes.doFinal(json.getBytes(StandardCharsets.UTF_8))));
        return out.toString();
    }

    // RSA/ECB/PKCS1Padding with the private key, in blocks as RSAUtils makes them.
    private static byte[] rsa(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, privateKey);
        int keyBytes = ((RSAKey) privateKey).getModulus().bitLength() / 8;
        int block = mode == Cipher.ENCRYPT_MODE ? keyBytes - 11 : keyBytes;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < data.length; off += block) {
            out.write(cipher.doFinal(data, off, Math.min(block, data.length - off)));
        }
        return out.toByteArray();
    }
}
