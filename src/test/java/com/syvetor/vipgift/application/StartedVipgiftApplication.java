package com.syvetor.vipgift.application;

/**
 * The Application the tests run under (robolectric.properties): the app's own VipgiftApplication, whose
 * start stops at a hidden string (README "Jobs that stop at a hidden string": DisplayUtils.updateRealSize asks
 * for the system service named "" and gets null). The stop is kept in {@link #startStop} so that the tests
 * begin behind it; any other failure of the start fails every test. Each test is a new process start, but ARouter
 * is started once per JVM: it is pointed at this test's Application.
 */
public class StartedVipgiftApplication extends VipgiftApplication {

    public static RuntimeException startStop;

    @Override
    public void onCreate() {
        try {
            super.onCreate();
        } catch (NullPointerException e) {
            StackTraceElement top = e.getStackTrace()[0];
            if (!top.getClassName().equals("com.syvetor.base.utils.DisplayUtils") || !top.getMethodName().equals("updateRealSize")) {
                throw e;
            }
            startStop = e;
        }
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, this);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
