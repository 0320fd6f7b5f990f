/*
 * Gson model of how often a map was shown, holding a count and the list of timestamps it was shown
 * at.
 */
package com.zentario.jmapandroidsdk.analytics_kit.log;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShowLog {

    @SerializedName("count")
    private int count;
    @SerializedName("shown_at")
    private List<String> shownAt = new ArrayList<>();

    /**
     * Leaves count unchanged. Callers must call setCount themselves, so count can differ from the
     * size of shownAt.
     */
    public void addShownAt(String log) {
        shownAt.add(log);
    }

    public int getCount() {
        return count;
    }

    public List<String> getShownAtList() {
        return shownAt;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
