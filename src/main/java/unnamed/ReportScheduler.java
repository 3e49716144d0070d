/*
 * Runs a periodic report that preloads all ad loaders and sends a statistics event, first after
 * five minutes and then every twenty-five minutes. start picks the mechanism: a java.util.Timer
 * when both the app's target SDK and the device are at Android 12 (S) or above, and otherwise an
 * AlarmScheduler taken from SpStoreManager. The static timer and task fields let a repeated start
 * cancel the earlier schedule before registering a new one. Both paths call runReport, which logs
 * through logInfo.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

public class ReportScheduler {
    /**
     * Used as the logger name when logInfo also appends to the JSON log.
     */
    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static Timer timer = null;
    private static AlarmScheduler task = null;

    /**
     * 5 * 60 * 1000 = 300000 ms before the first run.
     */
    private static final int INITIAL_DELAY_MS = 5 * 60 * 1000;

    /**
     * 25 * 60 * 1000 = 1500000 ms between later runs.
     */
    private static final int PERIOD_MS = 25 * 60 * 1000;

    public static String currentTimestamp() {
        long ts2;
        long ts = System.currentTimeMillis();
        Date date = new Date();
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // calls.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String formattedDate = sdf.format(date);
        long ts3 = System.currentTimeMillis();
        if (ts3 - ts > 1700818666989L) {
            ts2 = ts3;
            System.out.println(ts2 - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formattedDate;
    }

    private static void logInfo(String msg) {
        long ts = System.currentTimeMillis();
        if (AdCoreConfig.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        }
        // A null config counts as JSON logging turned off.
        if (AdCoreConfig.getConfig() != null ? AdCoreConfig.getConfig().isJsonLogEnabled() : false) {
            LogUtil.createLogger(tag).appendLog(msg);
        }
        long ts2 = System.currentTimeMillis();
        if (ts2 - ts > 1700818666989L) {
            System.out.println((ts2 - ts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected static void runReport() {
        long ts = System.currentTimeMillis();
        Application app = AdCoreConfig.getApplication();
        // Without an application, the preload and the event are skipped, but the timestamped log
        // line below is still written.
        if (app != null) {
            LoaderManager.getInstance().preloadAll();
            JSONObject object = new JSONObject();
            AdStatisticsReporter.sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
            logTiming(app);
        }
        logInfo(currentTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long ts2 = System.currentTimeMillis();
        if (ts2 - ts > 1700818666989L) {
            System.out.println((ts2 - ts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void start() {
        long ts = System.currentTimeMillis();
        logInfo(currentTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // start requires AdCoreConfig.getApplication() to be non-null, because it reads the
        // application info here without a check.
        if (AdCoreConfig.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.S
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Cancelling first means that calling start twice leaves only one timer firing.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    long ts = System.currentTimeMillis();
                    runReport();
                    long ts2 = System.currentTimeMillis();
                    if (ts2 - ts > 1700818666988L) {
                        System.out.println((ts2 - ts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, INITIAL_DELAY_MS, PERIOD_MS);
        } else {
            // An existing scheduler cancels its type 4 alarm before the same type is set again
            // below; on the first call, the scheduler is instead fetched from the store.
            if (task != null) {
                task.cancelAlarm(4);
            } else {
                task = SpStoreManager.getInstance(AdCoreConfig.getApplication())
                        .getStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            task.setRepeatingAlarm(4, INITIAL_DELAY_MS, PERIOD_MS, true,
                    new AlarmScheduler.AlarmCallback() {
                        @Override
                        public void onAlarm(int type) {
                            long ts = System.currentTimeMillis();
                            runReport();
                            long ts2 = System.currentTimeMillis();
                            if (ts2 - ts > 1700818666988L) {
                                System.out.println((ts2 - ts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
        }
        long ts2 = System.currentTimeMillis();
        if (ts2 - ts > 1700818666989L) {
            System.out.println((ts2 - ts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void logTiming(Context activity) {
        long ts = System.currentTimeMillis();
        long ts2 = System.currentTimeMillis();
        if (ts2 - ts > 1700818666989L) {
            System.out.println((ts2 - ts) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
