/*
 * Stroke content for a Lottie layer. The base class gets the cap, join and other stroke settings,
 * and this class adds an animated integer and an optional color filter, both of which value
 * callbacks can override. The constructor registers this object as an update listener on the
 * animation. draw copies the current values into paint before handing off to the base draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeStroke;

public class LottieStrokeContent extends BaseStrokeContent {
    private final com.airbnb.lottie.model.layer.a layer;

    private final String name;
    private final boolean hidden;
    private final AnimatableValue<Integer, Integer> widthAnimation;
    @Nullable
    private AnimatableValue<ColorFilter, ColorFilter> colorFilterAnimation;

    public LottieStrokeContent(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.a layer, ShapeStroke stroke) {
        super(lottieDrawable, layer, stroke.b().toPaintCap(), stroke.e().toPaintJoin(),
                stroke.g(), stroke.i(), stroke.j(), stroke.f(), stroke.d());

        this.layer = layer;
        name = stroke.h();
        hidden = stroke.k();

        widthAnimation = stroke.c().a();
        // Registering this object lets changes in the animation's value reach this content.
        widthAnimation.addUpdateListener(this);
        layer.i(widthAnimation);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden stroke returns before the base draw, so nothing of it is painted.
        if (hidden) {
            return;
        }

        // The cast requires widthAnimation to be an IntegerAnimation; its current integer is set
        // as the paint color on every draw.
        paint.setColor(((IntegerAnimation) widthAnimation).getIntValue());
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback) {
        super.addValueCallback(property, callback);
        if (property == com.airbnb.lottie.n.b) {
            widthAnimation.setValueCallback((ValueCallback2<Integer>) callback);
        } else if (property == com.airbnb.lottie.n.E) {
            if (colorFilterAnimation != null) {
                layer.C(colorFilterAnimation);
            }
            // A null callback drops the color filter animation, so later draws skip
            // setColorFilter.
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackAnimation<>(callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.i(widthAnimation);
            }
        }
    }
}
