package com.zentario.jmapandroidsdk.components;

/**
 * Component Name: Venue
 * <p>
 * A venue of the customer as listed before it is loaded: its id, name and external id.
 */
public class Venue extends BaseModel {

    private String name;

    public String getName() {
        return name;
    }
}
