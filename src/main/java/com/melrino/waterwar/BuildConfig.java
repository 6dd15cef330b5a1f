package com.melrino.waterwar;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
