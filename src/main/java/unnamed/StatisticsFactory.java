/*
 * Each createStatistics call returns a new UploadEventFilter built with a null argument, exposed
 * only through the StatisticsFilter type.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.StatisticsFilter;

public class StatisticsFactory {

    public StatisticsFilter createStatistics() {
        long startTime = System.currentTimeMillis();
        StatisticsFilter statistics = new UploadEventFilter(null);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1700818666551L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statistics;
    }
}
