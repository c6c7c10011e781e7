package com.dravatia.sea;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
