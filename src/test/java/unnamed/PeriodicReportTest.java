package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.telmeno.core.adcore.core.AdCoreStartConfig;
import com.telmeno.core.adcore.core.AdCoreEntry;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The periodic report the core's full init schedules (ReportScheduler.start: a java.util.Timer that first runs
 * 5 min after the init, which a test does not wait for, so the test runs the timer's task, runReport): its event
 * goes through AdStatisticsReporter.sendEvent and AdEventController into the statistics cache. (Its other step,
 * the activation steps' preload, is FirstDayAdCountTest's.)
 */
@RunWith(RobolectricTestRunner.class)
public class PeriodicReportTest {

    @Test
    public void theReportsEventGoesIntoTheStatisticsCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreEntry.init(app, AdCoreStartConfig.builder().build()); // the host's full init (MainAppInitializer.initAnalytics)
        // what the init caches itself (the device token's timing) is in before the report runs
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        int before = cached();

        ReportScheduler.runReport();
        for (int i = 0; i < 100 && cached() == before; i++) {
            Thread.sleep(50);
        }
        assertEquals(before + 1, cached());
    }

    private static int cached() throws Exception {
        // Room refuses the main thread: count on another one
        FutureTask<Integer> task = new FutureTask<>(() -> StatRepository.getDao().count());
        new Thread(task).start();
        return task.get(10, TimeUnit.SECONDS);
    }
}
