/*
 * Gson model of one map parsing run, holding its LoadTimeLog timing and an error string. The error
 * stays null if setError is never called.
 */
package com.zentario.jmapandroidsdk.analytics_kit.log;

import com.google.gson.annotations.SerializedName;

public class ParsingLog {

    @SerializedName("load_time")
    private LoadTimeLog loadTime;
    @SerializedName("error")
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
