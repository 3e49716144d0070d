package unnamed;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * InstallTracker's record of an ad waiting for its app's install; the map of records is kept as JSON (Gson)
 * in MMKV, so the statistics bean is also kept as JSON text (payload).
 */
public class PendingAdRecord {
    private String packageName;
    private StatisticsAdBean adBean;
    private String payload;
    private boolean installed;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAdBean(StatisticsAdBean adBean) {
        this.adBean = adBean;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }

    public boolean isInstalled() {
        return installed;
    }
}
