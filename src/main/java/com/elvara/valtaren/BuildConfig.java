package com.elvara.valtaren;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
