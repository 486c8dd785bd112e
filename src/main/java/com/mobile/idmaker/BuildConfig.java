package com.mobile.idmaker;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
