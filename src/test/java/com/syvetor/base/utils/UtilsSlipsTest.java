package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Rules of base.utils: DisplayUtils design-size scaling, Glide's URL loader. */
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

    @Test
    public void glideFetchesUrlsOnlyThroughTheOkHttpLoaderOfGlideConfiguration() {
        List<ModelLoader<GlideUrl, ?>> loaders = Glide.get(ApplicationProvider.getApplicationContext())
                .getRegistry().getModelLoaders(new GlideUrl("http://127.0.0.1/a.png"));
        assertEquals(1, loaders.size());
        assertTrue(loaders.get(0) instanceof OkHttpUrlLoader);
    }
}
