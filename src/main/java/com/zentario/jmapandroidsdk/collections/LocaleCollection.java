package com.zentario.jmapandroidsdk.collections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The languages the customer's map data is offered in, as the server lists them (code, name).
 */
public class LocaleCollection {
    private List<HashMap<String, Object>> items;

    public List<HashMap<String, Object>> getAll() {
        return items != null ? items : new ArrayList<HashMap<String, Object>>();
    }

    public int getCount() {
        return getAll().size();
    }
}
