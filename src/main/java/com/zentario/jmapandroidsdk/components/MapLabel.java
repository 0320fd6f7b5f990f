package com.zentario.jmapandroidsdk.components;

import com.zentario.jmapandroidsdk.collections.MapLabelInstanceCollection;

/**
 * Component Name: MapLabel
 * <p>
 * A text or image label the venue data places on maps (e.g. "Food Court"), with the places it is
 * shown (its instances).
 */
public class MapLabel extends BaseModel {

    private String name;
    private String svg;
    private MapLabelInstanceCollection mapLabelInstances;

    public String getName() {
        return name;
    }

    public String getSvg() {
        return svg;
    }

    public MapLabelInstanceCollection getMapLabelInstances() {
        return mapLabelInstances != null ? mapLabelInstances : new MapLabelInstanceCollection(null);
    }
}
