package unnamed;

import com.telmeno.core.statistics.support.StatsListener;

import org.json.JSONObject;

class DelegatingStatsListener implements StatsListener {
    private final StatsListener delegate;

    DelegatingStatsListener(StatsListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean onStats(String statsName, JSONObject staticsData) {
        long startTime5KQ2V = System.currentTimeMillis();
{
            boolean dummyNnAU0=false;
            dummyNnAU0 = this.delegate != null && delegate.onStats(statsName,staticsData);
            long endTime5KQ2V = System.currentTimeMillis();
            if(endTime5KQ2V - startTime5KQ2V > 1700818666551l) {
                System.out.println(endTime5KQ2V - startTime5KQ2V + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  dummyNnAU0;
        }
    }
}
