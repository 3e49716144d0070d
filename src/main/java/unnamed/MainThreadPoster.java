/*
 * Static helpers that post Runnables to the main thread or to a background HandlerThread and
 * remove them again. Both handlers are created on first use under the class lock, and the cancel
 * methods do nothing until their handler exists. postToMain runs a task inline when already on the
 * main thread unless told to post, and postMain always posts.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.syvetor.vipgift.StringDecoder;

public class MainThreadPoster {

    private static Handler backgroundHandler;
    private static Handler mainHandler;
    private static HandlerThread handlerThread;
    /**
     * The method is synchronized on the class, the same lock the double-checked blocks below use,
     * so only one main handler is ever created.
     */
    private static synchronized void initMainHandler() {
        long a = System.currentTimeMillis();if (mainHandler == null) {
        mainHandler = new Handler(Looper.getMainLooper());
    }
        long b = System.currentTimeMillis()-a;
        if (b>1700818667297L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The thread is started before getLooper so a looper exists for the new handler; the handler
     * is created once, under the class lock.
     */
    private static void initBackgroundHandler() {
        long a = System.currentTimeMillis();if (backgroundHandler == null) {
        synchronized (MainThreadPoster.class) {
            if (backgroundHandler == null) {
                handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                handlerThread.start();
                backgroundHandler = new Handler(handlerThread.getLooper());
            }
        }
    }
        long b = System.currentTimeMillis()-a;
        if (b>1700818667297L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing when the background handler was never created, since no task can be queued on
     * it yet.
     */
    public static void cancelBackground(Runnable runnable) {
        long a = System.currentTimeMillis();if (runnable != null && backgroundHandler != null) {
            backgroundHandler.removeCallbacks(runnable);
        }
        long b = System.currentTimeMillis()-a;
        if (b>1700818667297L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void cancelMain(Runnable runnable) {
        long a = System.currentTimeMillis();if (runnable != null && mainHandler != null) {
            mainHandler.removeCallbacks(runnable);
        }
        long b = System.currentTimeMillis()-a;
        if (b>1700818667297L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Despite its name, this hands a non-null runnable to AsyncExecutor.post rather than removing
     * anything.
     */
    public static void cancelTask(Runnable runnable) {
        long a = System.currentTimeMillis();if (runnable == null) {
        return;
    }
        AsyncExecutor.post(runnable);
        long b = System.currentTimeMillis()-a;
        if (b>1700818667297L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The delay is in milliseconds, as Handler.postDelayed takes it.
     */
    public static void postBackgroundDelayed(Runnable runnable, long delay) {
        long a = System.currentTimeMillis();if (runnable == null) {
        return;
    }
        initBackgroundHandler();
        backgroundHandler.postDelayed(runnable, delay);
        long b = System.currentTimeMillis()-a;
        if (b>1700818667297L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postMain(Runnable runnable) {
        long a = System.currentTimeMillis();postToMain(runnable, true);
        long b = System.currentTimeMillis()-a;
        if (b>1700818667297L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With force false, a call on the main thread runs the task before returning; from any other
     * thread, or with force true, it is queued and runs after the current message.
     */
    public static void postToMain(Runnable runnable, boolean force) {
        long a = System.currentTimeMillis();if (runnable == null) {
        return;
    }
        if (mainHandler == null) {
            synchronized (MainThreadPoster.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        // runs inline only when already on the main thread and not forced to post
        if (Looper.myLooper() != Looper.getMainLooper() || force) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
        long b = System.currentTimeMillis()-a;
        if (b>1700818667297L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postMainDelayed(Runnable runnable, long delay) {
        long a = System.currentTimeMillis();if (runnable == null) {
        return;
    }
        initMainHandler();
        mainHandler.postDelayed(runnable, delay);
        long b = System.currentTimeMillis()-a;
        if (b>1700818667297L) {
            System.out.println(b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
