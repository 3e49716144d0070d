package unnamed;

import static org.junit.Assert.assertEquals;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;
import java.util.TimeZone;

/**
 * Event filters behind AnalyticsFacade (EventDispatcher -> SlidingWindowLimiter, FrequencyController).
 * The filters' category constant is a hidden string, "" at run time, so the events here use "".
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsFacadeFilterTest {
    private static final String CATEGORY = "";
    private final TimeZone savedZone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
        AnalyticsFacade.uploadBatch(0, 0, 0, null);
    }

    @Test
    public void slidingWindowRefusesAtMaxCountAndFreesAfterTheWindow() {
        AnalyticsFacade.uploadBatch(10, 2, 0, null); // window 10 s, at most 2 events
        AnalyticsFacade.deleteEvents("posA", "k1", CATEGORY);          // pending
        assertEquals(0, AnalyticsFacade.countEvents("posA", CATEGORY, "k9", false, false));
        AnalyticsFacade.logEvent("posA", "k1", CATEGORY, 0, "");         // pending -> done in window
        AnalyticsFacade.deleteEvents("posA", "k2", CATEGORY);          // pending
        assertEquals(6, AnalyticsFacade.countEvents("posA", CATEGORY, "k9", false, false));
        assertEquals(0, AnalyticsFacade.countEvents("posA", CATEGORY, "k9", true, false)); // cache hits pass
        AnalyticsFacade.logEvent("posA", "k2", CATEGORY, 0, "");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        assertEquals(0, AnalyticsFacade.countEvents("posA", CATEGORY, "k9", false, false));
    }

    @Test
    public void frequencyControlMatchesTheKeyItStoredAndForgetsItNextDay() {
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"));
        AnalyticsFacade.uploadBatch(0, 0, 100, Collections.singletonList("tagA"));
        // an ad of source 20001 with the plain marker is remembered under its position key
        AnalyticsFacade.logEvent("pos7", "id7", CATEGORY, 20001, "");
        assertEquals(5, AnalyticsFacade.countEvents("pos7", CATEGORY, "tagA", false, false));
        assertEquals(0, AnalyticsFacade.countEvents("pos7", CATEGORY, "otherTag", false, false));
        assertEquals(0, AnalyticsFacade.countEvents("pos8", CATEGORY, "tagA", false, false));
        // 26 hours further west it is another calendar day: the remembered keys are dropped
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
        assertEquals(0, AnalyticsFacade.countEvents("pos7", CATEGORY, "tagA", false, false));
    }
}
