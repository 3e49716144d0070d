/*
 * Draws a Lottie repeater. On the first absorbContents it moves every content item that precedes
 * it in its group into an inner ShapeGroup. It then draws or outlines that group several times,
 * transforming each copy by the repeater transform for its index plus offset and fading it between
 * start and end opacity. Copies, offset and transform are animated, and any change invalidates the
 * drawable. Methods that delegate to the inner group need absorbContents to have run first,
 * because the group is null until then.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class RepeaterContent implements ContentSetter, PathProvider, NamedContent, AnimatableValue.AnimationListener, DrawingContent {
    private final Matrix matrix = new Matrix();
    private final Path path = new Path();
    private final LottieDrawable drawable;
    private final com.airbnb.lottie.model.layer.a layer;
    private final String name;
    private final boolean hidden;
    private final AnimatableValue<Float, Float> copies;
    private final AnimatableValue<Float, Float> offset;
    private final TransformHolder transform;

    /**
     * Null until absorbContents runs. After that it is set once, and later absorbContents calls
     * return early.
     */
    private ShapeGroup repeater;

    /**
     * Copies, offset and the transform each register this object as listener, so any change to
     * them lands in onValueChanged and triggers a redraw.
     */
    public RepeaterContent(LottieDrawable drawable, com.airbnb.lottie.model.layer.a layer, com.airbnb.lottie.model.content.g repeater) {
        this.drawable = drawable;
        this.layer = layer;
        this.name = repeater.c();
        this.hidden = repeater.f();
        this.copies = repeater.b().a();
        layer.i(copies);
        copies.addUpdateListener(this);
        this.offset = repeater.d().a();
        layer.i(offset);
        offset.addUpdateListener(this);
        this.transform = repeater.e().b();
        transform.addAnimationsToLayer(layer);
        transform.addListener(this);
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<ContentItem> contentsBefore, List<ContentItem> contentsAfter) {
        repeater.setContents(contentsBefore, contentsAfter);
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback) {
        // Transform properties are checked first. Only when the transform does not take the
        // property are copies and offset matched, and any other property is ignored.
        if (transform.applyValueCallback(property, callback)) {
            return;
        }
        if (property == com.airbnb.lottie.n.s) {
            copies.setValueCallback((ValueCallback2<Float>) callback);
        } else if (property == com.airbnb.lottie.n.t) {
            offset.setValueCallback((ValueCallback2<Float>) callback);
        }
    }

    @Override
    public void resolveKeyPath(com.airbnb.lottie.model.d keyPath, int depth, List<com.airbnb.lottie.model.d> accumulator, com.airbnb.lottie.model.d partialKeyPath) {
        KeyPathResolver.resolve(keyPath, depth, accumulator, partialKeyPath, this);
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        repeater.getBounds(outBounds, parentMatrix, applyParents);
    }

    @Override
    public void absorbContents(ListIterator<ContentItem> contents) {
        if (repeater != null) {
            return;
        }
        // Walks backwards to this repeater's own position in the list. The loop body is empty
        // because previous() itself moves the cursor.
        while (contents.hasPrevious() && contents.previous() != this) {
        }
        List<ContentItem> repeaterContents = new ArrayList<>();
        // Everything before the repeater is collected back to front and removed from the
        // containing list, so it is drawn only through the repeater.
        while (contents.hasPrevious()) {
            repeaterContents.add(contents.previous());
            contents.remove();
        }
        // Reversing restores the items' original drawing order.
        Collections.reverse(repeaterContents);
        this.repeater = new ShapeGroup(drawable, layer, "Repeater", hidden, repeaterContents, null);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        float copies = this.copies.getValue();
        float offset = this.offset.getValue();
        // The opacities are percentages: dividing by 100 maps 100 to 1.0 and 50 to 0.5.
        float startOpacity = (Float) transform.getStartOpacity().getValue() / 100f;
        float endOpacity = (Float) transform.getEndOpacity().getValue() / 100f;
        // Copies are drawn from the last index down to 0, so copy 0 is drawn last and lies on top.
        // The count is truncated: 3.7 copies draw indices 2, 1 and 0. The fade position is
        // i/copies, so copy 2 of 4 sits halfway between start and end opacity.
        for (int i = (int) copies - 1; i >= 0; i--) {
            matrix.set(parentMatrix);
            // The shared matrix is reset to the parent on each pass, then the per-copy transform
            // is prepended so it applies in the layer's local space.
            matrix.preConcat(transform.getMatrixForRepeater(i + offset));
            float opacity = parentAlpha * KeyPathResolver.lerp(startOpacity, endOpacity, i / copies);
            repeater.draw(canvas, matrix, (int) opacity);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        // Unlike draw, each copy gets only the repeater transform, with no parent matrix. The path
        // field is reset and reused, so the Path returned is overwritten by the next call.
        Path repeaterPath = repeater.getPath();
        path.reset();
        float copies = this.copies.getValue();
        float offset = this.offset.getValue();
        for (int i = (int) copies - 1; i >= 0; i--) {
            matrix.set(transform.getMatrixForRepeater(i + offset));
            path.addPath(repeaterPath, matrix);
        }
        return path;
    }
}
