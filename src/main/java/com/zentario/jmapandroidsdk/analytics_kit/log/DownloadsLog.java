package com.zentario.jmapandroidsdk.analytics_kit.log;

import M4.c_2;

/**
 * Result of one download: the endpoint and its timing. The error field stays null unless setError
 * is called.
 */
public class DownloadsLog {

    @c_2("api_endpoint")
    private String apiEndpoint;
    @c_2("load_time")
    private LoadTimeLog loadTime;
    @c_2("error")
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
