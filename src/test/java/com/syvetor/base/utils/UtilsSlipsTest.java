package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Rules of base.utils: ImageUtils draw modes, DisplayUtils design-size scaling, Glide's URL loader. */
@RunWith(RobolectricTestRunner.class)
public class UtilsSlipsTest {

    /** Records the scale factors the drawing code applies. */
    private static class ScaleRecorder extends Canvas {
        final List<float[]> scales = new ArrayList<>();

        ScaleRecorder() {
            super(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void scale(float sx, float sy) {
            scales.add(new float[]{sx, sy});
            super.scale(sx, sy);
        }
    }

    private static float[] drawnScale(int mode) {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        ScaleRecorder canvas = new ScaleRecorder();
        ImageUtils.drawDrawable(canvas, new BitmapDrawable(bitmap), mode, 0, 0, 200, 100, null);
        assertEquals(1, canvas.scales.size());
        return canvas.scales.get(0);
    }

    @Test
    public void centerModeKeepsAspectAndStretchModeFillsTheRectangle() {
        float[] center = drawnScale(ImageUtils.MODE_CENTER);
        assertEquals(0.25f, center[0], 1e-6);
        assertEquals(0.25f, center[1], 1e-6);

        float[] stretch = drawnScale(ImageUtils.MODE_STRETCH);
        assertEquals(0.5f, stretch[0], 1e-6);
        assertEquals(0.25f, stretch[1], 1e-6);
    }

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
