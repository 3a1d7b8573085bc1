/*
 * These are compile-time constants, so javac inlines them into callers, and a change needs those
 * callers recompiled.
 */
package com.symetia.sdk2;

/**
 * Build values the sdk2 code reads, mirroring the app's BuildConfig. FLAVOR "fake" would select
 * GeneralFake; this build is the standard one.
 */
public final class BuildConfigHelper {
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "standard";

    private BuildConfigHelper() {
    }
}
