package com.syvetor.business.statistics;

/**
 * The launch-funnel stage the app has reached (LaunchActivity sets -4 once the privacy agreement is accepted).
 */
public class StatisticsStage {

    public static final StatisticsStage instance = new StatisticsStage();

    private volatile int stage;

    public void setStage(int stage) {
        this.stage = stage;
    }
}
