package com.zentario.jmapandroidsdk.collections;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The links (web pages, images) the venue data gives a destination or amenity, by kind.
 */
public class UriCollection implements Serializable {
    private HashMap<String, String> items;

    public String get(String kind) {
        return items != null ? items.get(kind) : null;
    }
}
