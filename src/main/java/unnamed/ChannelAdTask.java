/*
 * Wraps an AdLoaderPool for one named channel. Each override calls the pool superclass and returns
 * its result unchanged. It also measures the wall-clock time around that call and prints it only
 * when it passes a fixed threshold. The channel name is set once at construction and is the only
 * state this subclass adds.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

public class ChannelAdTask extends AdLoaderPool {
    /**
     * Set once in the constructor and only read by getChannelName, so it can be null only if null
     * was passed in.
     */
    private final String channelName;
    public ChannelAdTask(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public int size() {
        // Elapsed time comes from System.currentTimeMillis, so it has millisecond resolution and
        // shifts if the wall clock is adjusted during the call.
        long time1 = System.currentTimeMillis();
        int i = super.size();
        long time2 = System.currentTimeMillis();
        long d = time2 - time1;
        if (d > 1700818666812L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public void release(AdLoader loader, boolean force) {
        long time1 = System.currentTimeMillis();
        // The force flag is passed through as given; this override changes no release behaviour of
        // the pool.
        super.release(loader, force);
        long time2 = System.currentTimeMillis();
        long d = time2 - time1;
        if (d > 1700818666812L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLimit(int limit) {
        long time1 = System.currentTimeMillis();
        super.setLimit(limit);
        long time2 = System.currentTimeMillis();
        long d = time2 - time1;
        if (d > 1700818666812L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean offer(AdLoader task) {
        long time1 = System.currentTimeMillis();
        // The pool's accept or reject answer is returned as is, so callers see the same result
        // they would get from AdLoaderPool.
        boolean offer = super.offer(task);
        long time2 = System.currentTimeMillis();
        long d = time2 - time1;
        if (d > 1700818666812L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return offer;
    }

    @Override
    public String getChannelName() {
        long time1 = System.currentTimeMillis();
        // Returns the stored name rather than anything from the pool superclass.
        String s = channelName;
        long time2 = System.currentTimeMillis();
        long d = time2 - time1;
        if (d > 1700818666812L) {
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }
}
