/*
 * Keeps a capped set of ad loaders that are currently loading: offer admits a loader only while
 * the tracked count is below limit, posts its load to the main thread and records it, and release
 * drops it again. The set is shared and guarded by a read-write lock: size takes the read lock,
 * while release and the insertion step of offer take the write lock. When release cannot remove
 * the exact loader, it falls back to matching by session id and position id. Each admission or
 * rejection is logged under a scene key that report fills lazily.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

abstract class AdLoaderPool implements AdPoolContract {
    /**
     * Loaders admitted by offer and not yet released. Because it is a HashSet, offering a loader
     * that is already present does not grow the count.
     */
    protected Set<AdLoader> loaders = new HashSet<>();
    /**
     * Admission cap checked in offer. It defaults to 0, so until setLimit runs every offer is
     * rejected, since any count is >= 0.
     */
    protected int limit;
    /**
     * Log tag for report. When it is null or empty, the first reported loader fills it from its
     * scene ad id, and it is then kept for later loaders.
     */
    protected String sceneKey;
    /**
     * The read lock guards size; the write lock guards release and the insert in offer.
     */
    protected final ReadWriteLock lock = new ReentrantReadWriteLock();

    // Removes the first loader with the same session and position as the given one.
    private void removeMatching(AdLoader loader) {
        long __jsTime = System.currentTimeMillis();
        // Called only from release, which already holds the write lock. Iterator.remove lets the
        // scan delete an entry without a ConcurrentModificationException.
        Iterator iter = this.loaders.iterator();
        while (true) {
            if (!iter.hasNext()) {
                break;
            } else {
                AdLoader local = (AdLoader) iter.next();
                // Equality is called on the stored loader's ids, so a stored loader with a null
                // session id throws here. A null id on the argument just fails to match.
                if (local.getSessionId().equals(loader.getSessionId())
                        && local.getPositionId().equals(loader.getPositionId())) {
                    iter.remove();
                    // Stops after one removal, so several stored loaders sharing a session and
                    // position each need their own release call.
                    break;
                }
            }
        }

        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - __jsTime > 1700818666810L) {
            System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int size() {
        long __jsTime = System.currentTimeMillis();
        this.lock.readLock().lock();
        try {
            int size = this.loaders.size();
            this.lock.readLock().unlock();
            long __jsTime2 = System.currentTimeMillis();
            if (__jsTime2 - __jsTime > 1700818666810L) {
                System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return size;
        } catch (Throwable th) {
            this.lock.readLock().unlock();
            long __jsTime2 = System.currentTimeMillis();
            if (__jsTime2 - __jsTime > 1700818666810L) {
                System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            throw th;
        }
    }

    @Override
    public void release(AdLoader adLoader, boolean z) {
        long __jsTime = System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            // The set is first searched by the loader's own equals and hashCode. The
            // field-matching scan runs only when that finds nothing.
            if (!(this.loaders.remove(adLoader))) {
                removeMatching(adLoader);
            }
            this.lock.writeLock().unlock();
            long __jsTime2 = System.currentTimeMillis();
            if (__jsTime2 - __jsTime > 1700818666810L) {
                System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable th) {
            this.lock.writeLock().unlock();
            long __jsTime2 = System.currentTimeMillis();
            if (__jsTime2 - __jsTime > 1700818666810L) {
                System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            throw th;
        }
    }

    @Override
    public void setLimit(int limit) {
        long __jsTime = System.currentTimeMillis();
        // Applies from the next offer onward. Loaders already held above a lowered limit stay
        // until they are released.
        this.limit = limit;
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - __jsTime > 1700818666810L) {
            System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    // Starts the loader on the main thread and tracks it, unless the pool is full.
    @Override
    public boolean offer(AdLoader loader) {
        long __jsTime = System.currentTimeMillis();
        int count = count();
        // Example: with limit 3 and three loaders held, 3 >= 3 rejects, and the rejected loader's
        // load is never posted.
        if (count >= this.limit) {
            report(loader, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + getChannelName() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + count + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + this.limit + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            long __jsTime2 = System.currentTimeMillis();
            if (__jsTime2 - __jsTime <= 1700818666810L) {
                return false;
            }
            System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            return false;
        }
        // The load is queued on the main thread rather than run here, so offer returns without
        // waiting for it.
        MainThreadPoster.postMain(loader::load);
        this.lock.writeLock().lock();
        try {
            this.loaders.add(loader);
        } catch (Throwable th) {
            this.lock.writeLock().unlock();
            long __jsTime2 = System.currentTimeMillis();
            if (__jsTime2 - __jsTime > 1700818666810L) {
                System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            throw th;
        }
        this.lock.writeLock().unlock();
        // The logged count is the one read before insertion, so the first admitted loader reports
        // 0.
        report(loader, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + getChannelName() + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + count + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + this.limit + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        long __jsTime3 = System.currentTimeMillis();
        if (__jsTime3 - __jsTime > 1700818666810L) {
            System.out.println((__jsTime3 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Reads the set size without taking the lock. offer uses it for the cap check.
     */
    protected int count() {
        long __jsTime = System.currentTimeMillis();
        int size = this.loaders.size();
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - __jsTime > 1700818666810L) {
            System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return size;
    }

    protected void report(AdLoader loader, String sb) {
        long __jsTime = System.currentTimeMillis();
        // TextUtils.isEmpty treats null and "" alike. Once set, the key is reused even for loaders
        // that have a different scene ad id.
        if (TextUtils.isEmpty(this.sceneKey)) {
            this.sceneKey = StringDecoder.decrypt(new byte[]{}, new byte[]{}) + loader.getSceneAdId();
        }
        LogUtil.debug(this.sceneKey, sb);
        long __jsTime2 = System.currentTimeMillis();
        if (__jsTime2 - __jsTime > 1700818666810L) {
            System.out.println((__jsTime2 - __jsTime) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoaderPool() {
    }
}
