// Stand-in for the app's forum server (ohm/*.php, uploaded images, country lookup), on 127.0.0.1 only.
package server;

import com.goterl.lazysodium.LazySodiumJava;
import com.goterl.lazysodium.SodiumJava;
import com.goterl.lazysodium.utils.Key;
import com.goterl.lazysodium.utils.KeyPair;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads each request the way the app's ApiRequest writes it: header "n" is base64 of the nonce's
 * hex, header "u" base64 of "secretKeyHex|||publicKeyHex"; query values, form values and the
 * identity headers are crypto_box hex sealed with them. Replies are plain JSON.
 * Start: see README.md (Commands), from the project root.
 */
public final class StandInServer {
    static final String[] SEALED_HEADERS = {"userID", "USERNAMA", "admin", "useremail", "idFire", "realCountry", "Appversion"};
    static final Pattern PHP = Pattern.compile("/ohm/(\\w+)\\.php");

    final LazySodiumJava sodium = new LazySodiumJava(new SodiumJava(), StandardCharsets.UTF_8);
    final Forum forum;
    final HttpServer http;

    /** One request, opened: plain parameter values, identity headers and uploaded files. */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> heads = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        String client = "";

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        int i(String key, int def) {
            try {
                return (int) Double.parseDouble(p(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String head(String key) {
            String v = heads.get(key);
            return v == null ? "" : v;
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = start();
        System.out.println("stand-in server listening on http://127.0.0.1:" + s.http.getAddress().getPort() + "/");
    }

    /** Port from the app's setting (src/main/res/values/server.xml), data from stubs/server/forum.json. */
    public static StandInServer start() throws IOException, JSONException {
        String xml = Files.readString(new File("src/main/res/values/server.xml").toPath());
        Matcher m = Pattern.compile("name=\"server_url\"[^>]*>\\s*http://127\\.0\\.0\\.1:(\\d+)/").matcher(xml);
        if (!m.find()) throw new IOException("server_url in the setting is not http://127.0.0.1:PORT/");
        return new StandInServer(Integer.parseInt(m.group(1)), new File("stubs/server/forum.json"));
    }

    public StandInServer(int port, File dataFile) throws IOException, JSONException {
        forum = new Forum(new JSONObject(Files.readString(dataFile.toPath())));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        http.start();
    }

    void handle(HttpExchange ex) throws IOException, JSONException {
        String path = ex.getRequestURI().getPath();
        Req r = read(ex);
        if (path.equals("/json")) {
            json(ex, forum.country(r));
        } else if (path.startsWith("/ohm/gbrs/")) {
            String rest = path.substring("/ohm/gbrs/".length());
            byte[] image = forum.image(rest);
            if (image == null) send(ex, 404, "text/plain", new byte[0]);
            else send(ex, 200, rest.endsWith(".png") ? "image/png" : rest.endsWith(".gif") ? "image/gif" : "image/jpeg", image);
        } else {
            Matcher m = PHP.matcher(path);
            String reply = m.matches() ? forum.call(m.group(1), r) : null;
            if (reply == null) send(ex, 404, "text/plain", new byte[0]);
            else json(ex, reply);
        }
    }

    Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.client = ex.getRemoteAddress().getAddress().getHostAddress();
        byte[] nonce = null;
        KeyPair[] pairs = {};
        String n = ex.getRequestHeaders().getFirst("n"), u = ex.getRequestHeaders().getFirst("u");
        if (n != null && u != null) {
            nonce = LazySodiumJava.toBin(unbase64(n));
            String[] keys = unbase64(u).split("\\|\\|\\|");
            if (keys.length == 2) {
                // Which of the two is the secret key is not fixed by the protocol: both orders are tried.
                pairs = new KeyPair[]{new KeyPair(Key.fromHexString(keys[1]), Key.fromHexString(keys[0])),
                        new KeyPair(Key.fromHexString(keys[0]), Key.fromHexString(keys[1]))};
            }
        }
        for (String h : SEALED_HEADERS) {
            String v = ex.getRequestHeaders().getFirst(h);
            if (v != null) r.heads.put(h, open(v, nonce, pairs));
        }
        Map<String, String> raw = new LinkedHashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query, raw);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), raw, r.files);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), raw);
        }
        for (Map.Entry<String, String> e : raw.entrySet()) r.params.put(e.getKey(), open(e.getValue(), nonce, pairs));
        return r;
    }

    /** The plain text sealed in hex; a value that does not open is taken as sent. */
    String open(String value, byte[] nonce, KeyPair[] pairs) {
        for (KeyPair pair : pairs) {
            try {
                return sodium.cryptoBoxOpenEasy(value.trim(), nonce, pair);
            } catch (Exception e) {
                // try the other order
            }
        }
        return value;
    }

    static String unbase64(String s) {
        return new String(Base64.getMimeDecoder().decode(s), StandardCharsets.UTF_8);
    }

    static void form(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static void multipart(byte[] body, String boundary, Map<String, String> fields, Map<String, byte[]> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher name = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(head);
            if (file.find()) files.put(file.group(1).replaceAll(".*[/\\\\]", ""), content);
            else if (name.find()) fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }

    static void json(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
