package com.zentario.jmapandroidsdk.collections;

import com.zentario.jmapandroidsdk.components.BaseModel;

/**
 * The queries every collection of venue components answers.
 */
public interface BaseCollection {
    BaseModel[] getAll();

    BaseModel[] getByExternalId(String externalId);

    BaseModel getById(int id);

    int getCount();
}
