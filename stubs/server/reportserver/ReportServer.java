// Stand-in for the app's two report servers: the tick report server
// (GET /zecke.php, reports and events) and the fire-blight report server
// (GET /addreport). Plain HTTP on 127.0.0.1, JDK only, data kept in memory.
// Run: java stubs/server/reportserver/ReportServer.java 8080 [secret]
package reportserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReportServer {

    private static final String[] REPORT_PARAMS = {
            "uuid", "latitude", "longitude", "ch1903_x", "ch1903_y", "bite_date", "report_type"};
    private static final String[] EVENT_PARAMS = {"event_date", "event_type", "entry_id"};
    private static final String[] FIREBLIGHT_NUMBERS = {"latitude", "longitude"};

    public final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> fireblightReports = Collections.synchronizedList(new ArrayList<>());

    private final HttpServer server;
    private final String secret;
    private final Object lock = new Object();
    private int nextReportId = 1;
    private int nextEventId = 1;
    private int nextFireblightId = 1;

    private ReportServer(HttpServer server, String secret) {
        this.server = server;
        this.secret = secret;
    }

    public static ReportServer start(int port, String secret) throws IOException {
        HttpServer http = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ReportServer rs = new ReportServer(http, secret);
        http.createContext("/", rs::handle);
        http.start();
        return rs;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = parseQuery(ex.getRequestURI().getRawQuery());
            if (!"GET".equals(ex.getRequestMethod())) {
                send(ex, 405, "method not allowed\n");
            } else if ("/zecke.php".equals(path)) {
                send(ex, 200, tick(params));
            } else if ("/addreport".equals(path)) {
                fireblight(ex, params);
            } else {
                send(ex, 404, "not found\n");
            }
        } finally {
            ex.close();
        }
    }

    // Tick server: check auth, then store a report or an event
    private String tick(Map<String, String> p) {
        String time = p.get("time");
        String auth = p.get("auth");
        if (time == null || auth == null || !auth.equals(md5(time + secret))) {
            return "0|1|wrong auth\n";
        }
        String type = p.get("type");
        if ("report".equals(type)) {
            String missing = firstMissing(p, REPORT_PARAMS);
            if (missing != null) {
                return "0|2|missing parameter " + missing + "\n";
            }
            synchronized (lock) {
                int id = nextReportId++;
                p.put("id", String.valueOf(id));
                reports.add(p);
                return "2|" + id + "\n";
            }
        } else if ("event".equals(type)) {
            String missing = firstMissing(p, EVENT_PARAMS);
            if (missing != null) {
                return "0|2|missing parameter " + missing + "\n";
            }
            synchronized (lock) {
                if (!reportExists(p.get("entry_id"))) {
                    return "0|3|unknown entry\n";
                }
                int id = nextEventId++;
                p.put("id", String.valueOf(id));
                events.add(p);
                return "3|" + id + "\n";
            }
        }
        return "0|4|unknown type\n";
    }

    // Fire-blight server: needs uuid and numeric latitude/longitude
    private void fireblight(HttpExchange ex, Map<String, String> p) throws IOException {
        String missing = firstMissing(p, new String[] {"uuid", "latitude", "longitude"});
        if (missing != null) {
            send(ex, 400, "missing parameter " + missing + "\n");
            return;
        }
        for (String name : FIREBLIGHT_NUMBERS) {
            if (!isNumber(p.get(name))) {
                send(ex, 400, "bad number " + name + "\n");
                return;
            }
        }
        int id;
        synchronized (lock) {
            id = nextFireblightId++;
            p.put("id", String.valueOf(id));
            fireblightReports.add(p);
        }
        send(ex, 200, "OK " + id + "\n");
    }

    private boolean reportExists(String entryId) {
        synchronized (reports) {
            for (Map<String, String> r : reports) {
                if (r.get("id").equals(entryId.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String firstMissing(Map<String, String> p, String[] names) {
        for (String name : names) {
            String v = p.get(name);
            if (v == null || v.trim().isEmpty()) {
                return name;
            }
        }
        return null;
    }

    private static boolean isNumber(String s) {
        try {
            double d = Double.parseDouble(s.trim());
            return !Double.isNaN(d) && !Double.isInfinite(d);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // Split the raw query on & and =, decode each part as UTF-8
    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = Collections.synchronizedMap(new LinkedHashMap<>());
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(key), decode(value));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s; // stray '%' from an unencoded value: keep it as sent
        }
    }

    private static String md5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            StringBuilder hex = new StringBuilder();
            for (byte b : md.digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        ReportServer rs = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "YOUR_AUTH_SECRET");
        System.out.println("ReportServer listening on 127.0.0.1:" + rs.getPort());
    }
}
