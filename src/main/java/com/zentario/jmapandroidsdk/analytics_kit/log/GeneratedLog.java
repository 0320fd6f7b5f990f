/*
 * Gson model of one generated route: its start and end points, an accessibility value, a floor
 * count and a list of per-floor path segments. WayfindingLog collects these, and each segment is
 * this package's GeneratedPathLog.
 */
package com.zentario.jmapandroidsdk.analytics_kit.log;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GeneratedLog {


    @SerializedName("accessibility")
    private int accessibility;
    /**
     * Set on its own and never derived from the size of generatedPath, so the two values can
     * differ.
     */
    @SerializedName("floor_count")
    private int floorCount;
    @SerializedName("from")
    private FromLog from;
    /**
     * Starts empty and grows only through addGeneratedPath.
     */
    @SerializedName("generated_path")
    private List<GeneratedPathLog> generatedPath = new ArrayList<>();
    @SerializedName("to")
    private ToLog to;

    public void addGeneratedPath(GeneratedPathLog log) {
        this.generatedPath.add(log);
    }

    public int getAccessibility() {
        return accessibility;
    }

    public int getFloorCount() {
        return floorCount;
    }

    public FromLog getFrom() {
        return from;
    }

    public List<GeneratedPathLog> getGeneratedPath() {
        return generatedPath;
    }

    public ToLog getTo() {
        return to;
    }

    public void setAccessibility(int accessibility) {
        this.accessibility = accessibility;
    }

    public void setFloorCount(int floorCount) {
        this.floorCount = floorCount;
    }

    public void setFrom(FromLog from) {
        this.from = from;
    }

    public void setTo(ToLog to) {
        this.to = to;
    }
}
