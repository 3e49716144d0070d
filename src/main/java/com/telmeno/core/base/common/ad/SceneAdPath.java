/*
 * Holds the two strings that say where a scene was entered from. They are fixed at construction
 * and kept exactly as given, so either may be null.
 */
package com.telmeno.core.base.common.ad;

/** Where a scene was entered from: activity entrance and position. */
public class SceneAdPath {
    private final String activityEntrance;
    private final String activitySource;

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }
}
