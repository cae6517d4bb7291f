/*
 * Stand-in of the game's server (HTTP half), for runs and tests on this machine only.
 * Serves the app's web services (rummy_webservices/*.php, public/paytm/generateChecksum.php)
 * from the in-memory data of WebServices, uploaded images, the site's pages of the seed ("pages"),
 * Add Cash's payment page (pay/<order>, a plain page saying the payment was not made: a payment
 * stand-in answers unpaid), and a plain one-colour PNG for any
 * other image URL under the domain. Also starts the socket.io tables (TableServer) and, on a port of
 * their own (get_ip_address.php's tport, which PlayTournamentActivity reads), the tournaments' tables.
 * It stands in, too, for the add-cash screen's SMS gateway (gateway/api/sendSmsCode, verify) and
 * Cashfree's order token (api/v2/cftoken/order).
 * Loopback only; the app is pointed here by the system properties "rummy.domain.url",
 * "rummy.sms.url", "rummy.kyc.sms.url" and "rummy.cashfree.url".
 */
package standin.server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class StandInServer {
    static final String HOST = "127.0.0.1";
    private static String domainUrl;
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final byte[] PLACEHOLDER = solidPng(16, 16, 0x5C, 0x7C, 0x99);

    /** Starts the stand-in once in this class loader and returns its domain URL. */
    public static synchronized String ensureStarted() {
        if (domainUrl != null) return domainUrl;
        try {
            String fixed = System.getProperty("standin.port");
            int port = fixed != null && !fixed.isEmpty() ? Integer.parseInt(fixed) : freePort();
            int socketPort = freePort(), tournamentPort = freePort();
            WebServices.load(StandInServer.class.getResourceAsStream("/seed.json"), HOST, socketPort, tournamentPort);
            HttpServer server = HttpServer.create(new InetSocketAddress(HOST, port), 0);
            server.createContext("/", StandInServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin-http");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            new TableServer(HOST, socketPort, false).start();
            new TableServer(HOST, tournamentPort, true).start();
            domainUrl = "http://" + HOST + ":" + server.getAddress().getPort() + "/";
            WebServices.domainUrl = domainUrl;
            System.setProperty("rummy.domain.url", domainUrl);
            System.setProperty("rummy.kyc.sms.url", domainUrl + "api/sms/mtsend?");
            System.setProperty("rummy.sms.url", domainUrl);
            System.setProperty("rummy.cashfree.url", domainUrl);
            return domainUrl;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(ensureStarted());
        System.out.println("socket.io tables on " + HOST + ":" + WebServices.socketPort + ", tournaments' on port " + WebServices.tournamentPort);
        Thread.currentThread().join();
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 0, java.net.InetAddress.getByName(HOST))) {
            return s.getLocalPort();
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/").replaceFirst("^/", "");
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (body.length > 0 && type.contains("json")) {
                for (Iterator<Map.Entry<String, JsonNode>> it = JSON.readTree(body).fields(); it.hasNext(); ) {
                    Map.Entry<String, JsonNode> e = it.next();
                    params.put(e.getKey(), e.getValue().asText());
                }
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.startsWith("rummy_webservices/") || path.startsWith("public/paytm/") || path.startsWith("api/sms/")
                    || path.startsWith("gateway/api/") || path.startsWith("api/v2/cftoken/")) {
                WebServices.Handler h = WebServices.HANDLERS.get(name);
                if (h == null) {
                    send(ex, 404, "text/plain", ("no such service " + name).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Object reply;
                synchronized (WebServices.class) {
                    reply = h.handle(params);
                }
                send(ex, 200, "application/json", JSON.writeValueAsBytes(reply));
                return;
            }
            if (WebServices.data.path("pages").has(name)) {
                send(ex, 200, "text/html", WebServices.data.path("pages").path(name).asText().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("pay/")) {
                send(ex, 200, "text/html", ("<html><body><p>Order " + name + ": the payment was not made.</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] upload = WebServices.UPLOADS.get(path);
            send(ex, 200, "image/png", upload != null ? upload : PLACEHOLDER);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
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

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A PNG of one colour, written by hand (no imaging library needed). */
    static byte[] solidPng(int w, int h, int r, int g, int b) {
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) r;
                raw[i++] = (byte) g;
                raw[i++] = (byte) b;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[raw.length + 64];
        byte[] idat = java.util.Arrays.copyOf(buf, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }
}
