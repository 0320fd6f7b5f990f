package com.zentario.jmapandroidsdk.components;

import java.io.Serializable;

/**
 * Common part of every venue-data component: its numeric id and the external id the venue data
 * gives it (a store's or unit's id in the client's own systems).
 */
public abstract class BaseModel implements Serializable {

    public Integer id;
    protected String externalId;

    public int getId() {
        return id == null ? -1 : id;
    }

    public String getExternalId() {
        return externalId;
    }
}
