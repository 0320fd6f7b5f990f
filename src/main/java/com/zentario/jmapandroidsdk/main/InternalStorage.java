/*
 * Finds the cache folder, creating it when needed, and deletes either all its files or only those
 * whose names mark a given venue.
 */
package com.zentario.jmapandroidsdk.main;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * The SDK's download cache in the app's files: one file per downloaded URL under "jmap/", the
 * venue's files named with "venue-<id>".
 */
public final class InternalStorage {

    private InternalStorage() {
    }

    public static File cacheDir(Context context) {
        File dir = new File(context.getFilesDir(), "jmap");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static boolean deleteAllFiles(Context context) throws IOException {
        boolean ok = true;
        File[] files = cacheDir(context).listFiles();
        // A cache that cannot be listed throws an exception instead of reporting that nothing was
        // deleted.
        if (files == null) throw new IOException("Map cache is not readable");
        // Deletion goes on after a failure; the result is false if any entry, such as a non-empty
        // subfolder, is left.
        for (File f : files) ok &= f.delete();
        return ok;
    }

    public static boolean deleteFileByVenueId(Context context, int venueId) throws IOException {
        boolean found = false;
        File[] files = cacheDir(context).listFiles();
        if (files == null) throw new IOException("Map cache is not readable");
        for (File f : files)
                if (namesVenue(f.getName(), venueId)) found |= f.delete();
        return found;
    }

    private static boolean namesVenue(String name, int venueId) {
        String key = "venue-" + venueId;
        for (int i = name.indexOf(key); i >= 0; i = name.indexOf(key, i + 1)) {
            int end = i + key.length();
            // The id must not run on into more digits: for venue 12, "venue-12.json" matches but
            // "venue-123.json" does not, and the search then goes on past it.
            if (end == name.length() || !Character.isDigit(name.charAt(end))) return true;
        }
        return false;
    }
}
