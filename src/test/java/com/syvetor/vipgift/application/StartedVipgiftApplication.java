package com.syvetor.vipgift.application;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * The Application the tests run under (robolectric.properties): the app's own VipgiftApplication, whose
 * start stops at a hidden string (README "Jobs that stop at a hidden string": DisplayUtils.updateRealSize asks
 * for the system service named "" and gets null). The stop is kept in {@link #startStop} so that the tests
 * begin behind it; any other failure of the start fails every test. Each test is a new process start: the display
 * metrics' once-per-process flag is cleared so every start stops at the same place, the Sensors SDK is not started
 * yet, the preferences are opened afresh on this Application and no statistics wait for the core. ARouter is
 * started once per JVM: it is pointed at this test's Application.
 */
public class StartedVipgiftApplication extends VipgiftApplication {

    public static RuntimeException startStop;

    @Override
    public void onCreate() {
        startStop = null;
        try {
            staticField("com.syvetor.base.utils.DisplayUtils", "initialized").set(null, false);
            staticField("com.sensorsdata.analytics.android.sdk.SensorsDataAPI", "instance").set(null, null);
            ((Map<?, ?>) staticField("com.syvetor.business.utils.PrefsHelper", "INSTANCES").get(null)).clear();
            ((List<?>) staticField("com.telmeno.core.statistics.StatisticsManager", "pendingRecords").get(null)).clear();
            super.onCreate();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        } catch (NullPointerException e) {
            StackTraceElement top = e.getStackTrace()[0];
            if (!top.getClassName().equals("com.syvetor.base.utils.DisplayUtils") || !top.getMethodName().equals("updateRealSize")) {
                throw e;
            }
            startStop = e;
        }
        try {
            staticField("com.alibaba.android.arouter.launcher._ARouter", "mContext").set(null, this);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field staticField(String type, String name) throws ReflectiveOperationException {
        Field field = Class.forName(type).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
