package com.zentario.jmapandroidsdk.analytics_kit.log;

import M4.c_2;

import java.util.ArrayList;
import java.util.List;

public class WayfindingLog {

    @c_2("generated")
    private List<GeneratedLog> generated = new ArrayList<>();

    /**
     * Appends one generated route. The list starts empty and is never null.
     */
    public void addenerated(GeneratedLog log) {
        this.generated.add(log);
    }

    public List<GeneratedLog> getGenerated() {
        return generated;
    }

}
