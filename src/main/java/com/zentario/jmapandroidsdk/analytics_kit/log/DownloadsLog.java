/*
 * Gson model of one download: the API endpoint called, its LoadTimeLog timing and an error string.
 * Customers, venues and buildings each hold one of these under the key "downloads".
 */
package com.zentario.jmapandroidsdk.analytics_kit.log;

import com.google.gson.annotations.SerializedName;

public class DownloadsLog {

    @SerializedName("api_endpoint")
    private String apiEndpoint;
    @SerializedName("load_time")
    private LoadTimeLog loadTime;
    /**
     * Stays null unless setError is called.
     */
    @SerializedName("error")
    private String error;

    public String getApiEndpoint() {
        return apiEndpoint;
    }

    public String getError() {
        return error;
    }

    public LoadTimeLog getLoadTime() {
        return loadTime;
    }

    public void setApiEndpoint(String apiEndpoint) {
        this.apiEndpoint = apiEndpoint;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setLoadTime(LoadTimeLog loadTime) {
        this.loadTime = loadTime;
    }
}
