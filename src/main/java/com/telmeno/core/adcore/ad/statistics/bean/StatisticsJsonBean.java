package com.telmeno.core.adcore.ad.statistics.bean;

/** A statistics event whose fields are sent as they are (the reporter serialises the whole bean). */
public class StatisticsJsonBean extends StatisticsBean {
}
