package com.zentario.jmapandroidsdk.analytics_kit.log;

import M4.c_2;

/**
 * Taps on a path type given by id. Tapped stays null until setTapped is called.
 */
public class PathTypeLog {

    @c_2("id")
    private int id;
    @c_2("tapped")
    private TappedLog tapped;

    public int getId() {
        return id;
    }

    public TappedLog getTapped() {
        return tapped;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTapped(TappedLog tapped) {
        this.tapped = tapped;
    }


}
