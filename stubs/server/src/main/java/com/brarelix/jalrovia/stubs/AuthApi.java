/*
 * Part of the local stand-in server (stubs/server). This file: a plain sign-in stand-in for Auth0, just enough
 * for the app's own Auth0 code (the Auth0 Android SDK) to run against it: passwordless email start (the code is
 * printed to the log, nothing is mailed), /oauth/token (passwordless OTP, password-realm, refresh_token and
 * authorization_code grants), /authorize (Google web sign-in answers at once with a code),
 * /v2/logout and /.well-known/jwks.json. Tokens are RS256 JWTs; the id token carries the claims the app reads
 * (https://account.jalrovia.com.au/brarelix_id in login/model/Credentials.kt). The signing key is derived from a
 * fixed seed, so tokens stay valid across restarts of the stand-in.
 */
package com.brarelix.jalrovia.stubs;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.time.Instant;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class AuthApi {
    static final String BRARELIX_ID_CLAIM = "https://account.jalrovia.com.au/brarelix_id";
    private static final String KID = "jalrovia-stub-1";
    private static final Base64.Encoder B64 = Base64.getUrlEncoder().withoutPadding();
    private static final KeyPair KEYS = keys();

    private final Data data;
    private final long ttlSeconds = Long.parseLong(StubServer.setting("STUB_TOKEN_TTL", "86400"));
    /** email -> {code, expires, attempts} for passwordless sign-in. */
    private final Map<String, Map<String, Object>> codes = new HashMap<>();
    /** authorization code -> {user, nonce, challenge, redirect} for the web (Google) sign-in. */
    private final Map<String, Map<String, Object>> authCodes = new HashMap<>();

    AuthApi(Data data) {
        this.data = data;
    }

    String codeFor(String email) {
        Map<String, Object> c = codes.get(email.toLowerCase());
        return c == null ? null : (String) c.get("code");
    }

    boolean handles(String path) {
        return path.equals("/passwordless/start") || path.startsWith("/oauth/") || path.equals("/authorize")
                || path.equals("/v2/logout") || path.equals("/.well-known/jwks.json");
    }

    void handle(Http h) throws IOException {
        switch (h.method + " " + h.path) {
            case "POST /passwordless/start" -> passwordlessStart(h);
            case "POST /oauth/token" -> h.send(200, token(h, h.json()));
            case "GET /authorize" -> authorize(h);
            case "GET /v2/logout" -> {
                String back = h.query.get("returnTo");
                // Redirects to any returnTo value, whereas Auth0 only redirects to URLs listed as
                // allowed logout URLs for the application.
                if (back != null && !back.isEmpty()) h.redirect(back); else h.send(200, "text/plain", "Signed out".getBytes());
            }
            case "GET /.well-known/jwks.json" -> h.send(200, jwks());
            default -> throw new StubError(404, "not_found", "No such endpoint");
        }
    }

    private void passwordlessStart(Http h) throws IOException {
        Map<String, Object> b = h.json();
        if (!"email".equals(b.get("connection"))) throw new StubError(400, "bad.connection", "Only the email connection is served by the stand-in");
        String email = Data.str(b, "email");
        if (email == null || !Data.EMAIL.matcher(email).matches()) throw new StubError(400, "bad.email", "email is invalid");
        String code = String.format("%06d", data.random.nextInt(1_000_000));
        codes.put(email.toLowerCase(), Data.map("code", code, "expires", Instant.now().plusSeconds(600), "attempts", 0));
        System.out.println("[stub-auth] passwordless " + b.getOrDefault("send", "link") + " for " + email + ": code " + code
                + "  (link: " + h.base() + "/membership/passwordless_verify?code=" + code + ")");
        h.send(200, Data.map("_id", data.token("pwl-", 6), "email", email, "email_verified", false));
    }

    private Map<String, Object> token(Http h, Map<String, Object> p) {
        String grant = Data.str(p, "grant_type");
        String scope = p.get("scope") == null ? "openid profile email" : Data.str(p, "scope");
        String nonce = null;
        Map<String, Object> user;
        switch (grant == null ? "" : grant) {
            case "http://auth0.com/oauth/grant-type/passwordless/otp" -> {
                String email = Data.required(p, "username").toLowerCase();
                Map<String, Object> c = codes.get(email);
                if (c == null || Instant.now().isAfter((Instant) c.get("expires"))) throw denied("Wrong email or verification code.");
                if (!c.get("code").equals(Data.str(p, "otp"))) {
                    c.put("attempts", (int) c.get("attempts") + 1);
                    if ((int) c.get("attempts") >= 3) codes.remove(email);
                    throw denied("Wrong email or verification code.");
                }
                codes.remove(email);
                user = data.userByEmail(email);
                if (user == null) user = data.createUser(email);
            }
            case "http://auth0.com/oauth/grant-type/password-realm", "password" -> {
                user = data.userByEmail(Data.required(p, "username"));
                if (user == null || user.get("password") == null || !user.get("password").equals(p.get("password"))) throw denied("Wrong email or password.");
            }
            case "refresh_token" -> {
                Map<String, Object> claims = verify(Data.required(p, "refresh_token"));
                if (claims == null || !"refresh".equals(claims.get("typ"))) throw denied("Unknown or invalid refresh token.");
                user = data.byId((String) claims.get(BRARELIX_ID_CLAIM));
                if (user == null || !data.list("users").contains(user)) throw denied("Unknown or invalid refresh token.");
                scope = String.valueOf(claims.get("scope"));
            }
            case "authorization_code" -> {
                Map<String, Object> c = authCodes.remove(Data.required(p, "code"));
                if (c == null) throw denied("Invalid authorization code");
                if (c.get("challenge") != null && !c.get("challenge").equals(s256(Data.str(p, "code_verifier")))) throw denied("Failed to verify code verifier");
                user = data.byId((String) c.get("user"));
                if (user == null) throw denied("Invalid authorization code");
                nonce = (String) c.get("nonce");
                scope = (String) c.get("scope");
            }
            default -> throw new StubError(403, "unsupported_grant_type", "Unsupported grant type: " + grant);
        }
        String uid = (String) user.get("id");
        String issuer = StubServer.setting("STUB_ISSUER", "https://" + h.header("Host") + "/");
        // client_id is not checked and only becomes the id token's audience, whereas Auth0 rejects
        // unknown clients; the access token's audience is always "jalrovia-api", and any audience
        // parameter is ignored.
        String audience = p.get("client_id") == null ? "jalrovia-stub-client" : Data.str(p, "client_id");
        long now = Instant.now().getEpochSecond(), exp = now + ttlSeconds;
        Map<String, Object> id = Data.map("iss", issuer, "sub", "email|" + uid, "aud", audience, "iat", now, "exp", exp,
                "email", user.get("email"), "email_verified", true, "name", user.get("email"), BRARELIX_ID_CLAIM, uid);
        if (nonce != null) id.put("nonce", nonce);
        Map<String, Object> out = Data.map("access_token", sign(Data.map("iss", issuer, "sub", "email|" + uid, "aud", "jalrovia-api",
                        "iat", now, "exp", exp, "scope", scope, "typ", "access", "jti", data.token("", 6), BRARELIX_ID_CLAIM, uid)),
                "id_token", sign(id), "token_type", "Bearer", "expires_in", ttlSeconds, "scope", scope);
        if (scope.contains("offline_access") && !"refresh_token".equals(grant)) {
            // Refresh tokens here are signed JWTs with no exp claim, so they keep working until
            // the account is removed or the key seed changes; Auth0 issues opaque refresh tokens.
            out.put("refresh_token", sign(Data.map("iss", issuer, "typ", "refresh", "scope", scope, "jti", data.token("", 8), BRARELIX_ID_CLAIM, uid)));
        }
        System.out.println("[stub-auth] " + grant + " -> tokens for " + user.get("email") + " (" + uid + ")");
        return out;
    }

    private void authorize(Http h) throws IOException {
        Map<String, String> q = h.query;
        String redirect = q.get("redirect_uri");
        // redirect_uri is not matched against registered callback URLs as Auth0 does, so the code
        // is sent to whatever address the request gives.
        if (redirect == null || redirect.isEmpty()) throw new StubError(400, "invalid_request", "redirect_uri is required");
        String hint = q.get("login_hint");
        Map<String, Object> user = hint != null ? data.userByEmail(hint) : Data.first(data.list("users"), u -> Boolean.TRUE.equals(u.get("google")));
        if (user == null && hint != null && Data.EMAIL.matcher(hint).matches()) user = data.createUser(hint);
        if (user == null) throw new StubError(400, "invalid_request", "No user for web sign-in; pass login_hint");
        String code = data.token("ac-", 12);
        authCodes.put(code, Data.map("user", user.get("id"), "nonce", q.get("nonce"), "challenge", q.get("code_challenge"),
                "scope", q.getOrDefault("scope", "openid profile email")));
        String sep = redirect.contains("?") ? "&" : "?";
        h.redirect(redirect + sep + "code=" + code + (q.get("state") == null ? "" : "&state=" + Http.enc(q.get("state"))));
    }

    /** User id behind an Authorization: Bearer header (access or id token), null when there is no header. */
    String userFor(String authorization) {
        if (authorization == null || authorization.isBlank()) return null;
        String token = authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : authorization.trim();
        Map<String, Object> claims = verify(token);
        if (claims == null || "refresh".equals(claims.get("typ"))) throw StubError.unauthenticated();
        Object exp = claims.get("exp");
        if (exp instanceof Number n && n.longValue() < Instant.now().getEpochSecond()) throw StubError.unauthenticated();
        String uid = (String) claims.get(BRARELIX_ID_CLAIM);
        data.user(uid); // throws when the account is gone
        return uid;
    }

    private static StubError denied(String message) {
        return new StubError(403, "invalid_grant", message);
    }

    // ---- JWT (RS256) ----

    String sign(Map<String, Object> claims) {
        try {
            String head = B64.encodeToString(Http.JSON.writeValueAsBytes(Map.of("alg", "RS256", "typ", "JWT", "kid", KID)));
            String body = B64.encodeToString(Http.JSON.writeValueAsBytes(claims));
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initSign(KEYS.getPrivate());
            s.update((head + "." + body).getBytes(StandardCharsets.US_ASCII));
            return head + "." + body + "." + B64.encodeToString(s.sign());
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> verify(String jwt) {
        String[] parts = jwt.split("\\.");
        if (parts.length != 3) return null;
        try {
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initVerify(KEYS.getPublic());
            s.update((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
            if (!s.verify(Base64.getUrlDecoder().decode(parts[2]))) return null;
            return Http.JSON.readValue(Base64.getUrlDecoder().decode(parts[1]), Map.class);
        } catch (GeneralSecurityException | IOException | IllegalArgumentException e) {
            return null;
        }
    }

    private static Map<String, Object> jwks() {
        RSAPublicKey k = (RSAPublicKey) KEYS.getPublic();
        return Map.of("keys", List.of(Map.of("kty", "RSA", "use", "sig", "alg", "RS256", "kid", KID,
                "n", B64.encodeToString(unsigned(k.getModulus())), "e", B64.encodeToString(unsigned(k.getPublicExponent())))));
    }

    private static byte[] unsigned(BigInteger v) {
        byte[] b = v.toByteArray();
        return b[0] == 0 ? java.util.Arrays.copyOfRange(b, 1, b.length) : b;
    }

    private static String s256(String verifier) {
        if (verifier == null) return null;
        try {
            return B64.encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static KeyPair keys() {
        try {
            SecureRandom seeded = SecureRandom.getInstance("SHA1PRNG");
            seeded.setSeed(StubServer.setting("STUB_KEY_SEED", "jalrovia-stub-signing-key").getBytes(StandardCharsets.UTF_8));
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048, seeded);
            return g.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
