package com.zentario.jmapandroidsdk.analytics_kit;

import java.util.HashMap;

/**
 * The payload of an SDK analytics event: named string values.
 */
public class Data {
    private final HashMap<String, String> eventData = new HashMap<>();

    public void addEventData(String key, String value) {
        eventData.put(key, value);
    }

    public String getEventData(String key) {
        return eventData.get(key);
    }

    public HashMap<String, String> getAll() {
        return eventData;
    }
}
