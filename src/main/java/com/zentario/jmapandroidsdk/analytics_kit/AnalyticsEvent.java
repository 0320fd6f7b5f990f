/*
 * Carries one analytics event as a string key plus a payload, which is held in one of two forms.
 * The constructor you choose decides which payload field is set, and the other field stays null.
 * Callers must therefore read the payload through the getter that matches the constructor they
 * used.
 */
package com.zentario.jmapandroidsdk.analytics_kit;

import java.util.HashMap;

public class AnalyticsEvent {

    //Event Name
    public static final String JMAP_ACTIVEVENUE_DESTROY = "JMAP_ACTIVEVENUE_DESTROY";
    public static final String JMAP_VIEW_TAP = "JMAP_VIEW_TAP";
    public static final String JMAP_VIEW_TAP_ICON = "JMAP_VIEW_TAP_ICON";
    public static final String JMAP_VIEW_TAP_SHAPE = "JMAP_VIEW_TAP_SHAPE";
    public static final String JMAP_ENGINE_PARSING_FAILED = "JMAP_ENGINE_PARSING_FAILED";
    public static final String JMAP_ENGINE_PARSING_START = "JMAP_ENGINE_PARSING_START";
    public static final String JMAP_ENGINE_PARSING_SUCCESS = "JMAP_ENGINE_PARSING_SUCCESS";
    public static final String JMAP_CORE_SERVER_REQUEST_FAILED = "JMAP_CORE_SERVER_REQUEST_FAILED";
    public static final String JMAP_CORE_SERVER_REQUEST_START = "JMAP_CORE_SERVER_REQUEST_START";
    public static final String JMAP_CORE_SERVER_REQUEST_SUCCESS = "JMAP_CORE_SERVER_REQUEST_SUCCESS";
    public static final String JMAP_CONTROLLER_GENERATE_WAYPATH = "JMAP_CONTROLLER_GENERATE_WAYPATH";
    public static final String JMAP_CONTROLLER_MAP_SHOW = "JMAP_CONTROLLER_MAP_SHOW";

    private String key;
    private HashMap dataHashMap;

    private Data data;

    /**
     * Sets only data and leaves dataHashMap null.
     */
    public AnalyticsEvent(String key, Data data){
        this.key = key;
        this.data = data;
    }

    /**
     * Sets only dataHashMap and leaves data null. The map reference is stored as given.
     */
    public AnalyticsEvent(String key, HashMap data){
        this.key = key;
        this.dataHashMap = data;
    }

    public String getKey() {
        return key;
    }

    /**
     * Passes the uid through to the Data payload. This only works for events built with the Data
     * constructor; otherwise data is null and the call throws a NullPointerException.
     */
    public String getData(String componentingUid) {
        return this.data.getEventData(componentingUid);
    }

    public HashMap getDataHashMap() {
        return this.dataHashMap;
    }
}
