/*
 * Gson model that pairs a destination id with its name, written under the keys destination_id and
 * destination_name. The id defaults to 0 and the name to null until each is set.
 */
package com.zentario.jmapandroidsdk.analytics_kit.log;

import com.google.gson.annotations.SerializedName;

public class DestinationLog {


    @SerializedName("destination_id")
    private int destinationId;
    @SerializedName("destination_name")
    private String destinationName;

    public int getDestinationId() {
        return destinationId;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationId(int destinationId) {
        this.destinationId = destinationId;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }
}
