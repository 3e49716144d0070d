/*
 * Forwards each statistics event to a wrapped StatsListener and returns whether the delegate
 * handled it, timing the forwarded call around the delegate.
 */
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
        long startTime = System.currentTimeMillis();
{
            boolean handled=false;
            // A null delegate short-circuits to false, so the event is reported as unhandled and
            // nothing is thrown.
            handled = this.delegate != null && delegate.onStats(statsName,staticsData);
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1700818666551l) {
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return  handled;
        }
    }
}
