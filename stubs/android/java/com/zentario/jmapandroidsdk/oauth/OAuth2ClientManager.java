// Stand-in for the indoor-map SDK's OAuth2 client (the vendor SDK and its server are not
// available): it keeps the client id, secret and token URL it is given; no token is fetched,
// since the map data is served from the app's bundled data file (see http.HttpClient).
package com.zentario.jmapandroidsdk.oauth;

public class OAuth2ClientManager {
    private static final OAuth2ClientManager instance = new OAuth2ClientManager();

    private String clientId;
    private String clientSecret;
    private String tokenUrl;

    public static OAuth2ClientManager getInstance() {
        return instance;
    }

    public void init(String clientId, String clientSecret, String tokenUrl) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.tokenUrl = tokenUrl;
    }

    public String getClientId() { return clientId; }
    public String getTokenUrl() { return tokenUrl; }
}
