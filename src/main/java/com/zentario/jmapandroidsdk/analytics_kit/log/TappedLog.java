/*
 * Gson model that totals taps, holding a list of TapLog entries and a running count.
 */
package com.zentario.jmapandroidsdk.analytics_kit.log;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TappedLog {

    @SerializedName("total_count")
    private int totalCount;
    @SerializedName("taps")
    private List<TapLog> taps = new ArrayList<>();

    public void addTap(TapLog log) {
        this.taps.add(log);
        // Keeps totalCount equal to the number of addTap calls. Adding through getTaps().add skips
        // this increment.
        totalCount ++;
    }

    public List<TapLog> getTaps() {
        return taps;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
