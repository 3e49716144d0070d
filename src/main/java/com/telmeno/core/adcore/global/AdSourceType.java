package com.telmeno.core.adcore.global;

/** The kind of ad a loader brings. */
public enum AdSourceType {
    SPLASH,
    FEED,
    INTERACTION,
    FULL_VIDEO,
    REWARD_VIDEO
}
