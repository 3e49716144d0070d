package unnamed;

import com.telmeno.core.adcore.ad.controller.AdEventController;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.w;
import com.telmeno.core.adcore.core.x;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import server.AppServer;

import static org.junit.Assert.assertEquals;

/**
 * The periodic report that the core's full init schedules (ReportScheduler.runReport, every 25 min): its
 * event goes through AdStatisticsReporter.sendEvent, which asks the core's user service for the signed-in
 * user (none here), and is recorded with the core's ad events.
 */
@RunWith(RobolectricTestRunner.class)
public class PeriodicReportTest {
    private AppServer server;

    @Before
    public void setUp() throws IOException {
        server = AppServer.start(0);
        System.setProperty(AdCoreConfig.HOST_PROPERTY, server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(AdCoreConfig.HOST_PROPERTY);
        server.stop();
    }

    @Test
    public void periodicReport_afterTheFullInit_recordsItsEvent() {
        x.W0(RuntimeEnvironment.getApplication(), w.O().q()); // the host's full init (MainAppInitializer.initAnalytics)
        // counted through a sink: the controller's own log keeps only the latest 200 events
        List<String> types = new ArrayList<>();
        AdEventController.EventSink sink = (type, data) -> types.add(type);
        AdEventController.getInstance(RuntimeEnvironment.getApplication()).addSink(sink);
        try {
            ReportScheduler.runReport();
        } finally {
            AdEventController.getInstance(RuntimeEnvironment.getApplication()).removeSink(sink);
        }
        assertEquals(1, types.size());
    }
}
