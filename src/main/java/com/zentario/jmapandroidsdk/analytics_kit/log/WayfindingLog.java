/*
 * Gson model holding a list of generated routes, serialised under the key "generated".
 */
package com.zentario.jmapandroidsdk.analytics_kit.log;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WayfindingLog {

    @SerializedName("generated")
    private List<GeneratedLog> generated = new ArrayList<>();

    /**
     * Appends one GeneratedLog. The list starts empty, so getGenerated never returns null.
     */
    public void addenerated(GeneratedLog log) {
        this.generated.add(log);
    }

    public List<GeneratedLog> getGenerated() {
        return generated;
    }

}
