package com.cybetix.shooter.christmas;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
