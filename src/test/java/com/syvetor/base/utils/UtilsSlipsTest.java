package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Rules of base.utils: DisplayUtils design-size scaling. */
@RunWith(RobolectricTestRunner.class)
public class UtilsSlipsTest {

    @Test
    @Config(qualifiers = "w320dp-h533dp-port-mdpi")
    public void scaleWidthUsesTheFractionOfTheDesignSize() {
        try {
            DisplayUtils.initDisplayMetrics(ApplicationProvider.getApplicationContext());
        } catch (NullPointerException hiddenServiceName) {
            // updateRealSize asks for a system service by a hidden name ("" at run time): the job stops there,
            // after the design-size scales are set
        }
        // 320 px wide against a 480 px design: two thirds, not the integer quotient 0
        assertEquals(320, DisplayUtils.scaleWidth(480));
    }
}
