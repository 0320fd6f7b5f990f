/*
 * Part of the local stand-in server (stubs/server) that replaces the app's content, identity, parking, push and
 * Auth0 back ends during development and tests. This file: one HTTP request/response on the JDK HttpServer, and
 * the error type every stand-in handler throws.
 */
package com.brarelix.jalrovia.stubs;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Http {
    static final ObjectMapper JSON = new ObjectMapper();

    final HttpExchange ex;
    final String method;
    final String path;
    final Map<String, String> query;
    final byte[] body;
    int status;
    /** The JSON answer sent, for the log. */
    String sentJson;

    Http(HttpExchange ex) throws IOException {
        this.ex = ex;
        this.method = ex.getRequestMethod();
        this.path = ex.getRequestURI().getPath();
        this.query = form(ex.getRequestURI().getRawQuery());
        try (var in = ex.getRequestBody()) {
            this.body = in.readAllBytes();
        }
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** Base URL the client used to reach us, from the Host header (so nothing here names an address). */
    String base() {
        String host = header("Host");
        return "http://" + (host != null ? host : "localhost:" + ex.getLocalAddress().getPort());
    }

    /** The body as a JSON object, or as form fields when it is url-encoded; empty map when there is no body. */
    @SuppressWarnings("unchecked")
    Map<String, Object> json() {
        if (body.length == 0) return new LinkedHashMap<>();
        String type = header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            return new LinkedHashMap<>(form(new String(body, StandardCharsets.UTF_8)));
        }
        try {
            Object v = JSON.readValue(body, Object.class);
            if (v instanceof Map) return (Map<String, Object>) v;
        } catch (IOException ignored) {
            // fall through
        }
        throw new StubError(400, "BAD_REQUEST", "Body must be a JSON object");
    }

    void send(int status, Object value) throws IOException {
        byte[] bytes = value == null ? new byte[0] : JSON.writeValueAsBytes(value);
        sentJson = value == null ? null : new String(bytes, StandardCharsets.UTF_8);
        send(status, "application/json; charset=utf-8", bytes);
    }

    void send(int status, String contentType, byte[] bytes) throws IOException {
        this.status = status;
        if (contentType != null) ex.getResponseHeaders().set("Content-Type", contentType);
        boolean empty = bytes.length == 0 || status == 204;
        ex.sendResponseHeaders(status, empty ? -1 : bytes.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    void redirect(String location) throws IOException {
        ex.getResponseHeaders().set("Location", location);
        send(302, null, new byte[0]);
    }

    static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    static String enc(String s) {
        return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}

/** A failure the stand-in reports as the real API would: HTTP status for REST, extensions.code for GraphQL. */
final class StubError extends RuntimeException {
    final int status;
    final String code;

    StubError(int status, String code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    static StubError notFound(String what) {
        return new StubError(404, "NOT_FOUND", what + " not found");
    }

    static StubError invalid(String message) {
        return new StubError(422, "BAD_USER_INPUT", message);
    }

    static StubError unauthenticated() {
        return new StubError(401, "UNAUTHENTICATED", "Missing or invalid bearer token");
    }
}
