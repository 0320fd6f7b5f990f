/*
 * Local stand-in server for the app's back ends, which can't be reached from here: the v1 and v2 content GraphQL
 * endpoints, the identity and parking REST APIs, push registration, and Auth0 sign-in. One plain JVM process on
 * 127.0.0.1, answering from stub-data.json and keeping changes in memory while it runs. Not a copy of any real
 * service: it follows the paths and payloads the app's own code sends and reads.
 *
 *   java -jar stubs-server-1.0.jar [port]          (port also from -DSTUB_PORT / env STUB_PORT; default 8089)
 *   try (StubServer s = StubServer.start(0)) { s.baseUrl() ... }   (in-process, e.g. from tests)
 *
 * Paths: /content/v1/graphql, /content/v2/graphql, /identity/api/v1/..., /parking/api/v1/..., /push/api/v1/...,
 * /parking/payment/{session}, and Auth0's /passwordless/start, /oauth/token, /authorize,
 * /v2/logout, /.well-known/jwks.json.
 */
package com.brarelix.jalrovia.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer implements AutoCloseable {
    public static final int DEFAULT_PORT = 8089;

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Data data = Data.load();
    private final AuthApi auth = new AuthApi(data);
    private final GraphQlApi graphQl = new GraphQlApi(data, auth);
    private final RestApi rest = new RestApi(data, auth);

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", ex -> handle(new Http(ex)));
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. Close it to stop. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:8089 -- the app's endpoint settings append the paths listed above. */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    /** The passwordless code last issued for an email (the same one printed to the log), or null. */
    public String passwordlessCode(String email) {
        synchronized (data) {
            return auth.codeFor(email);
        }
    }

    @Override
    public void close() {
        http.stop(0);
        pool.shutdownNow();
    }

    static String setting(String name, String fallback) {
        String v = System.getProperty(name);
        if (v == null || v.isBlank()) v = System.getenv(name);
        return v == null || v.isBlank() ? fallback : v;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : setting("STUB_PORT", String.valueOf(DEFAULT_PORT)));
        StubServer s = start(port);
        System.out.println("[stub] Jalrovia stand-in server on " + s.baseUrl()
                + "  (v1: /content/v1/graphql, v2: /content/v2/graphql, REST: /identity/api/v1/, /parking/api/v1/, /push/api/v1/, Auth0: /oauth/token ...)");
    }

    private void handle(Http h) {
        try {
            synchronized (data) {
                if (h.path.equals("/content/v1/graphql")) graphQl.handle(h, graphQl.v1);
                else if (h.path.equals("/content/v2/graphql")) graphQl.handle(h, graphQl.v2);
                else if (auth.handles(h.path)) auth.handle(h);
                else if (rest.handles(h.path)) rest.handle(h);
                else throw new StubError(404, "NOT_FOUND", "No such endpoint: " + h.path);
            }
        } catch (StubError e) {
            reply(h, e.status, auth.handles(h.path) ? Map.of("error", e.code, "error_description", e.getMessage())
                    : Map.of("error", Map.of("message", e.getMessage())));
        } catch (Exception e) {
            e.printStackTrace();
            reply(h, 500, Map.of("error", Map.of("message", "Stand-in server error: " + e)));
        }
        if (h.path.startsWith("/content/")) return;
        String line = "[stub] " + h.method + " " + h.path + (h.query.isEmpty() ? "" : "?" + h.ex.getRequestURI().getRawQuery()) + " -> " + h.status;
        // REST calls also log the JSON sent and answered (sign-in answers carry tokens and are left out).
        if (rest.handles(h.path) && !h.path.startsWith("/parking/payment/")) {
            if (h.body.length > 0) line += "  in " + new String(h.body, java.nio.charset.StandardCharsets.UTF_8);
            if (h.sentJson != null) line += "  out " + h.sentJson;
        }
        System.out.println(line);
    }

    private static void reply(Http h, int status, Object body) {
        try {
            h.send(status, body);
        } catch (IOException ignored) {
            // client went away
        }
    }
}
