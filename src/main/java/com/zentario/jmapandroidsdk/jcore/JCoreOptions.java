package com.zentario.jmapandroidsdk.jcore;

import java.io.Serializable;

/**
 * How the SDK core loads venue data: whether to bypass the cache, whether the data is GeoJSON,
 * and the map profile and locale to ask for.
 */
public class JCoreOptions implements Serializable {
    private boolean refreshCache;
    private boolean geoJson;
    private String mapProfile;
    private String locale;

    public boolean shouldRefreshCache() { return refreshCache; }
    public void setRefreshCache(boolean refreshCache) { this.refreshCache = refreshCache; }
    public boolean isGeoJson() { return geoJson; }
    public void setGeoJson(boolean geoJson) { this.geoJson = geoJson; }
    public String getMapProfile() { return mapProfile; }
    public void setMapProfile(String mapProfile) { this.mapProfile = mapProfile; }
    public String getLocale() { return locale; }
    public void setLocale(String locale) { this.locale = locale; }
}
