package com.syvetor.business.crashreport;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The crash reporter's Logger writes only from the level its config names (the hidden name picks ASSERT). */
@RunWith(RobolectricTestRunner.class)
public class CrashLoggerLevelTest {

    @Test
    public void writesOnlyFromTheConfiguredLevel() {
        Logger.debug("crashlog", "d");
        Logger.error("crashlog", "e", new RuntimeException());
        assertEquals(-1, Logger.println(Log.WARN, "crashlog", "w"));
        Logger.println(Log.ASSERT, "crashlog", "a");

        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("crashlog");
        assertEquals(1, items.size());
        assertEquals(Log.ASSERT, items.get(0).type);
        assertEquals("a", items.get(0).msg);
    }
}
