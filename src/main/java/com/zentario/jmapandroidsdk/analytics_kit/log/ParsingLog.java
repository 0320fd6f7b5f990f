package com.zentario.jmapandroidsdk.analytics_kit.log;

import M4.c_2;

/**
 * Timing of one parse. The error field stays null unless a failure message is set.
 */
public class ParsingLog {

    @c_2("load_time")
    private LoadTimeLog loadTime;
    @c_2("error")
    private String error;

    public String getError() {
        return error;
    }

    public LoadTimeLog getLoadTime() {
        return loadTime;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setLoadTime(LoadTimeLog loadTime) {
        this.loadTime = loadTime;
    }
}
