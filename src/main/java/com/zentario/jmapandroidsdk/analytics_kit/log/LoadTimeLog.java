/*
 * Gson model of a timed operation, with its start, end and duration all kept as strings.
 */
package com.zentario.jmapandroidsdk.analytics_kit.log;

import com.google.gson.annotations.SerializedName;

public class LoadTimeLog {

    @SerializedName("start")
    private String start;
    @SerializedName("end")
    private String end;
    /**
     * Set separately, because nothing here computes duration from start and end. Callers must keep
     * the three values consistent.
     */
    @SerializedName("duration")
    private String duration;

    public String getDuration() {
        return duration;
    }

    public String getEnd() {
        return end;
    }

    public String getStart() {
        return start;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setStart(String start) {
        this.start = start;
    }

}
