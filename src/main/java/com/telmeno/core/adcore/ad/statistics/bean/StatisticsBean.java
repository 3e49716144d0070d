package com.telmeno.core.adcore.ad.statistics.bean;

/** Base of the statistics beans (the field filters of the reporters take its subclasses). */
public class StatisticsBean {
}
