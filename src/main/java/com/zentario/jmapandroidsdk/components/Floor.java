package com.zentario.jmapandroidsdk.components;

/**
 * Component Name: Floor
 * <p>
 * One level of a building: its name and short name, its level number (0 ground, negative below),
 * the route preference the wayfinder gives it (0 neutral, -1 unset, negative avoided) and the map
 * that draws it.
 */
public class Floor extends BaseModel {

    private String name;
    private String shortName;
    private int level;
    private int preference;
    private Map map;

    public Floor() {
    }

    public Floor(int id, String name, int level, Map map) {
        this.id = id;
        this.name = name;
        this.level = level;
        this.map = map;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public int getLevel() {
        return level;
    }

    public int getPreference() {
        return preference;
    }

    public Map getMap() {
        return map;
    }
}
