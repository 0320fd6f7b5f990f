/*
 * Gson model of one customer: its id, its download timing and the venues logged for it.
 */
package com.zentario.jmapandroidsdk.analytics_kit.log;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CustomerLog {

    @SerializedName("downloads")
    private DownloadsLog downloads;
    @SerializedName("id")
    private int id;
    /**
     * Stays null until the first addVenue, so getVenues returns null, not an empty list, for a
     * customer with no venues.
     */
    @SerializedName("venues")
    private List<VenueLog> venues = null;


    /**
     * Creates the list on the first call, then appends the log.
     */
    public void addVenue(VenueLog log) {
        if (venues == null)
            venues = new ArrayList<>();

        venues.add(log);
    }

    public DownloadsLog getDownloads() {
        return downloads;
    }

    public int getId() {
        return id;
    }

    public List<VenueLog> getVenues() {
        return venues;
    }

    public void setDownloads(DownloadsLog downloads) {
        this.downloads = downloads;
    }

    public void setId(int id) {
        this.id = id;
    }
}
