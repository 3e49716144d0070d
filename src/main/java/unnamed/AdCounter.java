/*
 * Keeps a persistent counter that is incremented each time this activation step's preload runs,
 * and reports the new value to the caller as a string. The constructor reads the starting value
 * from an MMKV store. preload raises the count under a write lock, hands it to the callback and
 * writes it back, so the value outlives the process. Users whose attribution time lies more than a
 * day in the past are skipped, and the callback is not invoked for them.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdCounter implements ActivationStep {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String COUNT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STORE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Write lock serializes the increment, callback and save in preload, so two concurrent calls
     * cannot report or store the same count.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage ;
    /**
     * In-memory copy of the stored count; it is changed only inside preload while the write lock
     * is held.
     */
    private int count;


    public AdCounter() {
        storage = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing entry starts the count at 0.
        count = storage.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public int getKey() {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis() - s;
        if (e > 1700818666901L)
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 10030;
    }

    /**
     * Counts up and reports the new count, unless the user was attributed more than a day ago.
     */
    @Override
    public void preload(ActivationStep.ActivationCallback cb) {
        long s = System.currentTimeMillis();
        IUserService userApi = ServiceLocator.getService(IUserService.class);
        // Without a user service the age check is skipped and the count still advances.
        if (userApi != null) {
            long attributeTimeMillis = userApi.getUserAttributionTime();
            // 24 * 3600 * 1000L is 86,400,000 ms; a user attributed 25 hours ago gives 90,000,000,
            // which exceeds it, so the method returns here without calling cb.
            if (System.currentTimeMillis() - attributeTimeMillis > 24 * 3600 * 1000L) {
                LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long e = System.currentTimeMillis() - s;
            if (e > 1700818666901L)
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }

        lock.writeLock().lock();
        try {
            count += 1;
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
            // The callback receives the new value while the lock is still held and before the
            // value is saved, so the callback runs inside the locked section.
            cb.onResult(String.valueOf(count));
            storage.encode(STORE_KEY, count);
        } finally {
            lock.writeLock().unlock();
            long e = System.currentTimeMillis() - s;
        if (e > 1700818666901L)
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    @Override
    public void load(AdLoader loader, ActivationStep.ActivationCallback inflateCallback) {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis() - s;
        if (e > 1700818666901L)
            System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
