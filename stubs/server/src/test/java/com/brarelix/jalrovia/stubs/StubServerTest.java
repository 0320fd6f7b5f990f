/*
 * Tests of the local stand-in server (stubs/server): each test starts its own server on a free port on
 * 127.0.0.1 and talks to it over HTTP the way the app does.
 */
package com.brarelix.jalrovia.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Base64;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The one-time code is read straight from the server object, whereas Auth0's passwordless start
 * with send=code emails the code to the address.
 */
class StubServerTest {
    private static final ObjectMapper JSON = new ObjectMapper();
    private final HttpClient client = HttpClient.newHttpClient();
    private StubServer server;

    @BeforeEach
    void start() throws Exception {
        server = StubServer.start(0);
    }

    @AfterEach
    void stop() {
        server.close();
    }

    private record Reply(int status, JsonNode json) { }

    private Reply call(String method, String path, Object body, String token) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.baseUrl() + path)).header("Content-Type", "application/json")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofByteArray(JSON.writeValueAsBytes(body)));
        if (token != null) b.header("Authorization", "Bearer " + token);
        HttpResponse<String> r = client.send(b.build(), HttpResponse.BodyHandlers.ofString());
        return new Reply(r.statusCode(), r.body().isEmpty() ? null : JSON.readTree(r.body()));
    }

    private JsonNode graphql(String version, String query, Map<String, Object> variables, String token) throws Exception {
        Reply r = call("POST", "/content/" + version + "/graphql", Map.of("query", query, "variables", variables), token);
        assertEquals(200, r.status());
        return r.json();
    }

    /** Passwordless sign-in as the Auth0 SDK does it; returns the token response. */
    private JsonNode signIn(String email) throws Exception {
        assertEquals(200, call("POST", "/passwordless/start", Map.of("client_id", "app", "connection", "email", "email", email, "send", "code"), null).status());
        Reply r = call("POST", "/oauth/token", Map.of("grant_type", "http://auth0.com/oauth/grant-type/passwordless/otp", "client_id", "app",
                "username", email, "otp", server.passwordlessCode(email), "realm", "email", "scope", "openid offline_access"), null);
        assertEquals(200, r.status());
        return r.json();
    }

    @Test
    void queryAnswersForTheCentreAndOfferAsked() throws Exception {
        String q = "query OfferDetail($slug: String!, $offerId: String!) { cfCentreCollection(where: { slug: $slug }, limit: 1) "
                + "{ items { title offer(id: $offerId) { sys { id } title storesCollection(limit: 1) { items { slug centre { slug } } } } } } }";
        JsonNode item = graphql("v2", q, Map.of("slug", "riverbend", "offerId", "off-comp"), null).at("/data/cfCentreCollection/items/0");
        assertEquals("Jalrovia Riverbend", item.at("/title").asText());
        assertEquals("Coffee quiz", item.at("/offer/title").asText());
        assertEquals(1, item.at("/offer/storesCollection/items").size());
        assertEquals("harbourside", item.at("/offer/storesCollection/items/0/centre/slug").asText());
    }

    @Test
    void mutationChangesStateThatAQueryReadsBack() throws Exception {
        String token = signIn("alex@example.com").get("access_token").asText();
        String hide = "mutation archiveCard($input: UpdateDigitalGiftCardDisplayStatusInput!) { updateDigitalGiftCardDisplayStatus(input: $input) { referenceNumber displayStatus } }";
        JsonNode r = graphql("v2", hide, Map.of("input", Map.of("referenceNumber", "GC-1001", "displayStatus", "HIDDEN")), token);
        assertEquals("HIDDEN", r.at("/data/updateDigitalGiftCardDisplayStatus/displayStatus").asText());
        String list = "query digitalGiftCards($displayStatus: DigitalGiftCardDisplayStatus) { digitalGiftCards(displayStatus: $displayStatus) "
                + "{ digitalGiftCards { referenceNumber } totalHiddenCards } }";
        JsonNode cards = graphql("v2", list, Map.of("displayStatus", "HIDDEN"), token).at("/data/digitalGiftCards");
        assertEquals(2, cards.at("/totalHiddenCards").asInt());
        assertTrue(cards.at("/digitalGiftCards").toString().contains("GC-1001"));
    }

    @Test
    void unknownIdIsAnError() throws Exception {
        String token = signIn("alex@example.com").get("id_token").asText();
        JsonNode r = graphql("v2", "query singleDigitalGiftCard($q: ID!) { digitalGiftCard(referenceNumber: $q) { balance } }", Map.of("q", "GC-9999"), token);
        assertTrue(r.at("/data/digitalGiftCard").isNull());
        assertEquals("NOT_FOUND", r.at("/errors/0/extensions/code").asText());
    }

    @Test
    void signInIssuesTokensTheIdentityApiAccepts() throws Exception {
        JsonNode tokens = signIn("alex@example.com");
        String[] parts = tokens.get("id_token").asText().split("\\.");
        JsonNode claims = JSON.readTree(Base64.getUrlDecoder().decode(parts[1]));
        assertEquals("u-1001", claims.get(AuthApi.BRARELIX_ID_CLAIM).asText());

        Reply profile = call("GET", "/identity/api/v1/user", null, tokens.get("id_token").asText());
        assertEquals(200, profile.status());
        assertEquals("alex@example.com", profile.json().get("email").asText());
        assertEquals(401, call("GET", "/identity/api/v1/user", null, null).status());

        Reply renewed = call("POST", "/oauth/token", Map.of("grant_type", "refresh_token", "client_id", "app",
                "refresh_token", tokens.get("refresh_token").asText()), null);
        assertEquals(200, renewed.status());
        assertEquals(200, call("GET", "/identity/api/v1/profile-status", null, renewed.json().get("access_token").asText()).status());
    }

    @Test
    void parkingSessionsAndValetPickup() throws Exception {
        String token = signIn("alex@example.com").get("access_token").asText();
        Reply sessions = call("GET", "/parking/api/v1/parking_sessions/current?centre_id=harbourside", null, token);
        assertEquals(200, sessions.status());
        assertEquals("ABC123", sessions.json().at("/0/vehicleRegistrationNumber").asText());
        assertTrue(sessions.json().at("/0/isPresent").asBoolean());

        Map<String, Object> pickup = Map.of("centreId", "harbourside", "licencePlate", "XYZ789");
        assertEquals(204, call("POST", "/parking/api/v1/valet/request_pickup", pickup, token).status());
        Reply again = call("POST", "/parking/api/v1/valet/request_pickup", pickup, token);
        assertEquals(409, again.status());
        assertTrue(again.json().at("/error/message").asText().contains("already requested"));
    }
}
