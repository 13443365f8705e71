package com.elvara.valtaren.uc;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
