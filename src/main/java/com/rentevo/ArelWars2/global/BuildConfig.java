package com.rentevo.ArelWars2.global;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
