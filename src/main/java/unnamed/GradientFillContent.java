/*
 * Paints a Lottie stroke with a gradient shader whose start point, end point and colors come from
 * three keyframe animations. On each draw, the current animation progress is quantised into an
 * integer key. A LinearGradient or RadialGradient is built only for a key not seen before and is
 * then kept in a per-type LongSparseArray. When a color value callback is set, its colors replace
 * the animated ones. Each animation, and any color callback, lists this content as an update
 * listener and is handed to the layer.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.GradientType;

/**
 * Draws a stroke whose paint uses a cached linear or radial gradient shader.
 */
public class GradientFillContent extends BaseContent{

    /**
     * Divisor that turns a value from the drawable into cacheSteps, so a larger divisor means
     * coarser steps and fewer cached shaders.
     */
    private static final int CACHE_SCALE = 32;

    /**
     * Keyed by computeCacheKey. Each distinct key stores one shader, which is reused on every
     * later draw that produces the same key.
     */
    private final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();
    private final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();
    private final RectF rect = new RectF();
    private final String name;
    private final GradientType gradientType;
    private final KeyframeAnimation<com.airbnb.lottie.model.content.c, com.airbnb.lottie.model.content.c> colorAnimation;
    /**
     * Number of rounding steps across an animation's progress. More steps let the gradient follow
     * the animation more closely, at the cost of more cached shaders.
     */
    private final int cacheSteps;
    private final KeyframeAnimation<PointF, PointF> startPointAnimation;
    private final KeyframeAnimation<PointF, PointF> endPointAnimation;
    /**
     * Set through addValueCallback. When non-null, it overrides the colors taken from
     * colorAnimation.
     */
    @Nullable private ValueCallbackAnimation colorCallback;

    private final boolean hidden;

    public GradientFillContent(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.a layer, com.airbnb.lottie.model.content.e fill) {
        super(lottieDrawable, layer, fill.b().toPaintCap(), fill.g().toPaintJoin(),
                fill.i(), fill.k(), fill.m(), fill.h(), fill.c());
        this.name = fill.j();
        this.gradientType = fill.f();
        this.hidden = fill.n();
        // The int cast truncates, so 100 / 32 gives 3. A value below 32 gives 0 steps, which makes
        // every key 17 and leaves a single cached shader per gradient type.
        this.cacheSteps = (int) (lottieDrawable.t().d() / CACHE_SCALE);

        this.colorAnimation = fill.e().a();
        this.colorAnimation.addUpdateListener(this);
        layer.i(this.colorAnimation);

        this.startPointAnimation = fill.l().a();
        this.startPointAnimation.addUpdateListener(this);
        layer.i(this.startPointAnimation);

        this.endPointAnimation = fill.d().a();
        this.endPointAnimation.addUpdateListener(this);
        layer.i(this.endPointAnimation);
    }

    /**
     * Returns the callback's colors when a callback is set, and otherwise returns the input
     * unchanged. With equal lengths it overwrites the array passed in; with different lengths it
     * allocates a new one. Unboxing throws if the callback holds a null entry.
     */
    private int[] resolveColors(int[] colors) {
        // Custom animator has been added on top of this content.
        if (colorCallback != null) {
            Integer[] callbackColors = (Integer[]) colorCallback.getValue();
            if (colors.length == callbackColors.length) {
                // Same number of colors: copy the callback colors into the existing array.
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = callbackColors[i];
                }
            } else {
                // New gradient. New set of colors. Need to create an array to represent them.
                colors = new int[callbackColors.length];
                for (int i = 0; i < callbackColors.length; i++) {
                    colors[i] = callbackColors[i];
                }
            }
        }
        return colors;
    }

    /**
     * Rounds each progress to a step; for example, progress 0.5 with 10 steps gives 5. Starting
     * from 17, each non-zero step multiplies the hash by 31 and by that step, so steps 5, 0 and 2
     * give 17*31*5*31*2 = 163370.
     */
    private int computeCacheKey() {
        int startPointProgress = Math.round(startPointAnimation.getProgress() * cacheSteps);
        int endPointProgress = Math.round(endPointAnimation.getProgress() * cacheSteps);
        int colorProgress = Math.round(colorAnimation.getProgress() * cacheSteps);
        int hash = 17;
        // Zero steps are skipped so that they do not turn the whole hash into 0.
        if (startPointProgress != 0) {
            hash = hash * 31 * startPointProgress;
        }
        if (endPointProgress != 0) {
            hash = hash * 31 * endPointProgress;
        }
        if (colorProgress != 0) {
            hash = hash * 31 * colorProgress;
        }
        return hash;
    }

    private LinearGradient createLinearGradient() {
        int gradientHash = computeCacheKey();
        LinearGradient gradient = linearGradientCache.get(gradientHash);
        // On a cache hit, the animation values are not read at all.
        if (gradient != null) return gradient;

        PointF startPoint = startPointAnimation.getValue();
        PointF endPoint = endPointAnimation.getValue();
        com.airbnb.lottie.model.content.c colorCSource = colorAnimation.getValue();
        int[] colors = resolveColors(colorCSource.a() );
        // Positions pair with colors by index. When positions is non-null, LinearGradient and
        // RadialGradient require it to match the color count, which a callback with a different
        // length can break.
        float[] positions = colorCSource.b();

        // CLAMP extends the edge colors beyond the two end points.
        gradient =
                new LinearGradient(
                        startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, positions, Shader.TileMode.CLAMP);
        linearGradientCache.put(gradientHash, gradient);
        return gradient;
    }

    private RadialGradient createRadialGradient() {
        int gradientHash = computeCacheKey();
        RadialGradient gradient = radialGradientCache.get(gradientHash);
        if (gradient != null) return gradient;

        PointF startPoint = startPointAnimation.getValue();
        PointF endPoint = endPointAnimation.getValue();
        com.airbnb.lottie.model.content.c colorCSource = colorAnimation.getValue();
        int[] colors = resolveColors(colorCSource.a() );
        float[] positions = colorCSource.b();

        float x0 = startPoint.x;
        float y0 = startPoint.y;
        float x1 = endPoint.x;
        float y1 = endPoint.y;
        // The radius is the distance between the points; for example, (0,0) and (3,4) give 5.
        // Equal points give radius 0, which RadialGradient rejects.
        float r = (float) Math.hypot(x1 - x0, y1 - y0);

        gradient =
                new RadialGradient(x0, y0, r, colors, positions, Shader.TileMode.CLAMP);
        radialGradientCache.put(gradientHash, gradient);
        return gradient;
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback) {
        super.addValueCallback(property, callback);
        // For this property only, the previous color callback is handed to layer.C before it is
        // replaced. A null callback leaves colorCallback cleared, and otherwise the callback is
        // wrapped so that it notifies this content on updates.
        if (property == com.airbnb.lottie.n.F) {
            if (colorCallback != null) {
                layer.C(colorCallback);
            }
            if (callback == null) {
                colorCallback = null;
            } else {
                colorCallback = new ValueCallbackAnimation<>(callback);
                colorCallback.addUpdateListener(this);
                layer.i(colorCallback);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Hidden content draws nothing and leaves the caches untouched.
        if (hidden) {
            return;
        }

        getBounds(rect, parentMatrix, false);

        Shader shader;
        if (gradientType == GradientType.LINEAR) {
            shader = createLinearGradient();
        } else {
            shader = createRadialGradient();
        }

        // The cached shader is shared across draws, so its local matrix is reset on every draw to
        // follow the current parentMatrix.
        shader.setLocalMatrix(parentMatrix);
        paint.setShader(shader);
        // The shader has to be on paint before super.draw paints with it.
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return name;
    }
}
