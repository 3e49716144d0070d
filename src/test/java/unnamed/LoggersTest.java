package unnamed;

import android.util.Log;

import com.telmeno.core.base.common.constants.StorageConfig;
import com.telmeno.core.base.utils.FileUtils2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Each logger writes at the level of the call. */
@RunWith(RobolectricTestRunner.class)
public class LoggersTest {

    @After
    public void reset() {
        Logger3.clear();
        LogUtil.setEnabled(false);
    }

    private static List<Integer> levels(String tag) {
        List<Integer> result = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            result.add(item.type);
        }
        return result;
    }

    @Test
    public void logger3WritesAtTheCalledLevel() {
        Logger3.addAdapter(new LogAdapter(LogFormatStrategy.newBuilder().showThreadInfo(false)
                .methodCount(0).tag("L3").build()));
        Logger3.info("i");
        Logger3.debug("d %d", 1);
        Logger3.warn("w");
        Logger3.error("e");
        Logger3.json("{\"k\":1}");
        assertEquals(Arrays.asList(Log.INFO, Log.DEBUG, Log.WARN, Log.ERROR, Log.DEBUG, Log.DEBUG, Log.DEBUG),
                levels("L3"));
        assertEquals("d 1", ShadowLog.getLogsForTag("L3").get(1).msg);
        assertEquals("  \"k\": 1", ShadowLog.getLogsForTag("L3").get(5).msg);
    }

    @Test
    public void logger3AdapterThatRefusesLetsNothingThrough() {
        Logger3.addAdapter(new LogAdapter(LogFormatStrategy.newBuilder().showThreadInfo(false).methodCount(0).tag("L3off").build()) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return priority >= Log.ERROR;
            }
        });
        Logger3.info("quiet");
        Logger3.withTag("net").logError("loud");
        assertEquals(Arrays.asList(Log.ERROR), levels("L3off-net"));
        assertTrue(ShadowLog.getLogsForTag("L3off").isEmpty());
    }

    @Test
    public void logUtilWritesAtItsLevelOnlyWhenEnabledAndSavesErrors() throws Exception {
        LogUtil.info("LU", "off");
        assertTrue(ShadowLog.getLogs().stream().noneMatch(item -> "off".equals(item.msg)));

        LogUtil.setEnabled(true);
        LogUtil.warn("LU", "w");
        LogUtil.error("LU", "e");
        List<Integer> seen = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if ("w".equals(item.msg) || "e".equals(item.msg)) {
                seen.add(item.type);
            }
        }
        assertEquals(Arrays.asList(Log.WARN, Log.ERROR), seen);

        FileUtils2.deleteFile(StorageConfig.logFilePath);
        LogUtil.errorAndSave("LU", "saved error", true);
        String saved = new String(Files.readAllBytes(new File(StorageConfig.logFilePath).toPath()));
        assertTrue(saved.contains("saved error"));
    }

    @Test
    public void eventBusLoggerMapsJavaLevelsToAndroidOnes() {
        AndroidLogger logger = new AndroidLogger("EB");
        logger.log(Level.FINE, "fine");
        logger.log(Level.INFO, "info");
        logger.log(Level.WARNING, "warning");
        logger.log(Level.SEVERE, "severe", new RuntimeException());
        logger.log(Level.OFF, "off");
        assertEquals(Arrays.asList(Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR), levels("EB"));
    }
}
