/*
 * Wraps a GlobalConfigBean given at construction and reports whether ad frequency control is
 * switched on, reading the bean only through getConfig. Each method records its start time and
 * prints the elapsed milliseconds, followed by a decoded suffix, only when the elapsed time
 * exceeds the constant mark.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

public class AdConfigHolder {
    private final GlobalConfigBean config;
    public AdConfigHolder(GlobalConfigBean bean) {
        this.config = bean;
    }

    public GlobalConfigBean getConfig() {
        long startTime = System.currentTimeMillis();
        GlobalConfigBean config1 = config;
        long mark = 1700818666902L;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > mark) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config1;
    }

    public boolean isAdFrequencyEnabled() {
        long startTime = System.currentTimeMillis();
        // The checks short-circuit, so a null bean or a null adFrequencyConfig yields false
        // instead of throwing. Only an l value of exactly 1 counts as enabled.
        boolean bool = (getConfig() != null && getConfig().adFrequencyConfig != null && getConfig().adFrequencyConfig.l == 1);
        long mark = 1700818666902L;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > mark) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bool;
    }
}
