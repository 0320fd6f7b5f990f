/*
 * Turns a distance in meters into a localized label through one of two string resources, returning
 * null when no context is given.
 */
package com.brarelix.jalrovia.centerselection.ui;

import android.content.Context;

public abstract class DistanceFormatter {
    public static final String formatDistance(float distance, Context context) {
        return buildDistanceLabel(distance, context);
    }

    // Meters below one kilometer, kilometers otherwise; null without a context.
    private static final String buildDistanceLabel(float distanceInMeters, Context context) {
        String label;
        // Exactly 1000 goes to the kilometer branch; for example 850.7 becomes the integer 850 for
        // meters_away, and 1500 becomes 1.5 for kilometers_away.
        if (distanceInMeters < 1000) {
            if (context != null) {
                label = context.getString(R.string.meters_away, (int)distanceInMeters);
            } else {
                label = null;
            }
        } else if (context != null) {
            label = context.getString(R.string.kilometers_away, distanceInMeters / 1000);
        } else {
            label = null;
        }

        return label;
    }
}
