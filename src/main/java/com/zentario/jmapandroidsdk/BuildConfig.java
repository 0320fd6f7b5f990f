package com.zentario.jmapandroidsdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    @Deprecated
    public static final String APPLICATION_ID = "com.zentario.jmapandroidsdk";
    public static final String LIBRARY_PACKAGE_NAME = "com.zentario.jmapandroidsdk";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "6.0.4";
    // Fields from default config.
    public static final String JACS_VERSION_NAME = "4.12";
}
