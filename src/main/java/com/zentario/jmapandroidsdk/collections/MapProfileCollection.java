package com.zentario.jmapandroidsdk.collections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The map profiles (display presets) of the customer, as the server lists them.
 */
public class MapProfileCollection {
    private List<HashMap<String, Object>> items;

    public List<HashMap<String, Object>> getAll() {
        return items != null ? items : new ArrayList<HashMap<String, Object>>();
    }

    public int getCount() {
        return getAll().size();
    }
}
