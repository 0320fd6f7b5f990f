// Stand-in for the indoor-map SDK's JACS REST endpoints (the vendor server is not available): it
// builds the request URLs the SDK core asks for, in one plain scheme
// <host>/v1/customers/<customer>/... that http.HttpClient answers from the bundled data file.
package com.zentario.jmapandroidsdk.http;

import com.zentario.jmapandroidsdk.jcore.JCoreOptions;

public class JacsApi {

    private static String base(String host, int customerId) {
        String h = host.startsWith("http") ? host : "https://" + host;
        return h.replaceAll("/+$", "") + "/v1/customers/" + customerId;
    }

    public static String getAuthenticationUrl(String host) {
        return (host.startsWith("http") ? host : "https://" + host).replaceAll("/+$", "") + "/oauth/token";
    }

    public static String getCustomerInitializationFullCallUrl(String host, int customerId, JCoreOptions options) {
        return base(host, customerId) + "/venues";
    }

    public static String getVenuesWithExternalIdsFullCallUrl(String host, int customerId, String[] externalIds, JCoreOptions options) {
        return base(host, customerId) + "/venues?externalIds=" + String.join(",", externalIds);
    }

    public static String getVenueFullCallUrl(String host, int customerId, int venueId) {
        return base(host, customerId) + "/venues/" + venueId + "/full";
    }

    public static String getBuildingInitializationFullCallUrl(String host, int customerId, int venueId, int buildingId, JCoreOptions options) {
        return base(host, customerId) + "/venues/" + venueId + "/buildings/" + buildingId + "/full";
    }

    public static String getLocalesFullCallUrl(String host, int customerId, JCoreOptions options) {
        return base(host, customerId) + "/locales";
    }

    public static String getMapProfilesFullCallUrl(String host, int customerId, JCoreOptions options) {
        return base(host, customerId) + "/map-profiles";
    }

    public static String getMapTemplatesFullCallUrl(String host, int customerId, String templateId) {
        return base(host, customerId) + "/map-templates/" + templateId;
    }

    public static String getVenueDestinationsUrl(String host, int customerId, String[] venueIds) {
        return base(host, customerId) + "/destinations?venues=" + String.join(",", venueIds);
    }

    public static String getGoogleMapDirectionsUrl(Double[] from, Double[] to, String mode) {
        return "https://www.google.com/maps/dir/?api=1&origin=" + from[1] + "," + from[0]
                + "&destination=" + to[1] + "," + to[0] + "&travelmode=" + mode;
    }

    /** Adds the options' locale and map profile to a request. */
    public static String getRequest(String request, JCoreOptions options) {
        StringBuilder url = new StringBuilder(request);
        if (options != null && options.getLocale() != null)
            url.append(request.contains("?") ? '&' : '?').append("locale=").append(options.getLocale());
        if (options != null && options.getMapProfile() != null)
            url.append(url.indexOf("?") >= 0 ? '&' : '?').append("profile=").append(options.getMapProfile());
        return url.toString();
    }
}
