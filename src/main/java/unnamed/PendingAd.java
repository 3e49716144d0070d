package unnamed;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * An ad whose app was clicked for download: InstallTracker.trackAd waits for the package to be installed
 * and then reports the install with the ad's statistics bean.
 */
public class PendingAd {
    final String packageName;
    final StatisticsAdBean adBean;

    public PendingAd(String packageName, StatisticsAdBean adBean) {
        this.packageName = packageName;
        this.adBean = adBean;
    }

    public String getPackageName() {
        return packageName;
    }

    public StatisticsAdBean getAdBean() {
        return adBean;
    }
}
