package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The statistics beans of the ads shown lately, by the key the reward callbacks carry (the loader's
 * session id), so the coin request can name the ad unit that earned it.
 */
public class StatisticsAdCache {
    private static final int MAX = 50;
    private static final StatisticsAdCache INSTANCE = new StatisticsAdCache();

    private final Map<String, StatisticsAdBean> beans = new LinkedHashMap<String, StatisticsAdBean>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, StatisticsAdBean> eldest) {
            return size() > MAX;
        }
    };

    public static StatisticsAdCache getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, StatisticsAdBean bean) {
        if (key != null && bean != null) {
            beans.put(key, bean);
        }
    }

    public synchronized StatisticsAdBean getStatisticsAdBean(String key) {
        return key == null ? null : beans.get(key);
    }
}
