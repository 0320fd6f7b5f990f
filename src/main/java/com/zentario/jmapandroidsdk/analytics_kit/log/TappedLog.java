package com.zentario.jmapandroidsdk.analytics_kit.log;

import M4.c_2;

import java.util.ArrayList;
import java.util.List;

public class TappedLog {

    @c_2("total_count")
    private int totalCount;
    @c_2("taps")
    private List<TapLog> taps = new ArrayList<>();

    /**
     * Raises totalCount with each added tap. Adding through getTaps skips the count and leaves it
     * below the list size.
     */
    public void addTap(TapLog log) {
        this.taps.add(log);
        totalCount ++;
    }

    public List<TapLog> getTaps() {
        return taps;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
