package com.syvetor.business.crashreport;

import com.syvetor.business.net.ServerJsonRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * A server error answer goes to the request log (CrashLogManager.logResponse); the log names its file after
 * the part of the URL between two hidden markers: indexOf("") is 0, so the cut (6..0) throws there and no
 * request or error log file is written (README "Jobs that stop at a hidden string").
 */
@RunWith(RobolectricTestRunner.class)
public class RequestLogTest {

    @Test
    public void serverErrorReachesTheRequestLogAndStopsAtItsHiddenUrlMarkers() throws Exception {
        JSONObject answer = new JSONObject("{\"\":{}}");
        try {
            ServerJsonRequest.buildServerError("http://localhost:18080/api/user/info", "{}", answer, answer.getJSONObject(""), 500);
            fail("the URL markers of the log name are hidden");
        } catch (StringIndexOutOfBoundsException stop) {
            assertEquals("extractUrlSegment", firstFrameOf(stop, CrashLogManager.class).getMethodName());
        }
    }

    private static StackTraceElement firstFrameOf(Throwable e, Class<?> type) {
        for (StackTraceElement frame : e.getStackTrace()) {
            if (frame.getClassName().equals(type.getName())) {
                return frame;
            }
        }
        throw new AssertionError("not thrown in " + type.getName(), e);
    }
}
