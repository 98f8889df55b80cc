// Stand-in for the ad-config server and the call API server: in-process servers on 127.0.0.1, HTTPS on
// port 443 for the ad config and HTTP on port 80 for the call API (the JVM hosts file stubs/hosts maps
// adserver.example and app-host.example to 127.0.0.1). The TLS key is the build's javax.net.ssl.keyStore.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import javax.net.ssl.SSLContext;
import org.json.JSONException;
import org.json.JSONObject;

public final class StubServers {
    private static final CallApi CALLS = new CallApi();
    private static HttpServer server;

    private StubServers() {}

    /** Starts the servers once; later calls do nothing. */
    public static synchronized void start() {
        if (server != null) return;
        try {
            HttpsServer tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            tls.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
            serve(tls, "/Ads/Services/app_services.php", StubServers::adConfig);
            tls.start();
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            serve(s, "/LiveVideoCallAPI/api.php", CALLS::answer);
            s.setExecutor(null);
            s.start();
            server = s;
        } catch (IOException | GeneralSecurityException e) {
            throw new RuntimeException("cannot start stub servers on 127.0.0.1:443 and 80", e);
        }
    }

    /** Forgets all call API state (channels, blocked users, counters). */
    public static synchronized void reset() {
        CALLS.reset();
    }

    /** The ad config of app_id from stubs/ads.json, or null (answered as 404). */
    private static String adConfig(Map<String, String> p) {
        try {
            Path file = Path.of(System.getProperty("stubs.dir", "stubs"), "ads.json");
            JSONObject app = new JSONObject(Files.readString(file)).optJSONObject(p.getOrDefault("app_id", ""));
            return app == null ? null : app.toString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void serve(HttpServer s, String path, Function<Map<String, String>, String> answer) {
        s.createContext(path, ex -> {
            int status = 200;
            String body;
            try {
                body = answer.apply(params(ex));
                if (body == null) {
                    status = 404;
                    body = json("success", "0", "Message", "Not found");
                }
            } catch (RuntimeException e) {
                status = 500;
                body = json("success", "0", "Message", String.valueOf(e));
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    /** Parameters from the query string and a form-encoded body (body wins). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        return p;
    }

    private static void parse(String s, Map<String, String> p) {
        if (s == null || s.isBlank()) return;
        for (String pair : s.trim().split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** A JSON object from key, value, key, value, ... strings. */
    static String json(String... keysAndValues) {
        try {
            JSONObject o = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) o.put(keysAndValues[i], keysAndValues[i + 1]);
            return o.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
