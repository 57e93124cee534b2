package com.go.bacord.myapplication;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.go.bacord.second";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "second";
    public static final int VERSION_CODE = 2012;
    public static final String VERSION_NAME = "20.12.0";
}
