package com.zentario.jmapandroidsdk.main;

/**
 * Where an image the map shows is read from: the app's assets or a file.
 */
public class PathMetaData {
    public static final int ASSET = 0;
    public static final int FILE = 1;

    private final int source;
    private final String path;

    public PathMetaData(int source, String path) {
        this.source = source;
        this.path = path;
    }

    public int getSource() {
        return source;
    }

    public String getPath() {
        return path;
    }
}
