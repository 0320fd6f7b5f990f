package com.zentario.jmapandroidsdk.oauth;

import java.io.Serializable;

/** The client credentials the SDK signs in to the map data server with. */
public class JAuth implements Serializable {
    private final String clientId;
    private final String clientSecret;

    public JAuth(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }
}
