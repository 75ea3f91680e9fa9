package com.dornelio.cricket.keyboard.theme;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
