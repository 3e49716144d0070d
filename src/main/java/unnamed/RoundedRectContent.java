/*
 * Builds the Android Path for a Lottie rectangle whose center, size and corner radius are each
 * driven by a keyframe animation. The constructor registers the three animations with the layer
 * and listens to them, and setContents also listens to simultaneous trim paths placed before this
 * content. Any change clears the cache flag and asks the drawable to redraw. getPath then rebuilds
 * the rounded outline once, passes it through the collected trim paths, and returns the same Path
 * until the next change. Here, pathDirty being true means the cached path is current.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.RectangleShape;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public class RoundedRectContent implements BaseKeyframeAnimation.AnimationListener, KeyPathElementContent, PathProvider {
    private final Path path = new Path();
    private final RectF rect = new RectF();

    private PathMerger trimPaths = new PathMerger();
    private boolean pathDirty;
    private final String name;
    private final boolean hidden;
    private final LottieDrawable drawable;
    private final BaseKeyframeAnimation<?, PointF> position;
    private final BaseKeyframeAnimation<?, PointF> size;
    private final BaseKeyframeAnimation<?, Float> cornerRadius;

    public RoundedRectContent(LottieDrawable lottieDrawable, BaseLayer layer, RectangleShape shape) {
        this.name = shape.getName();
        this.hidden = shape.isHidden();
        this.drawable = lottieDrawable;
        this.position = shape.getPosition().createAnimation();
        this.size = shape.getSize().createAnimation();
        this.cornerRadius = shape.getCornerRadius().createAnimation();
        // Adding the animations to the layer lets them advance with the layer's progress, and the
        // update listeners below route each change to onValueChanged.
        layer.addAnimation(this.position);
        layer.addAnimation(this.size);
        layer.addAnimation(this.cornerRadius);
        this.position.addUpdateListener(this);
        this.size.addUpdateListener(this);
        this.cornerRadius.addUpdateListener(this);
    }

    private void invalidate() {
        // Clearing the flag makes the next getPath rebuild instead of returning the cached path.
        this.pathDirty = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public void onValueChanged() {
        this.invalidate();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        for (int index = 0; index < contentsBefore.size(); ++index) {
            Content item = contentsBefore.get(index);
            // Only trim paths of type SIMULTANEOUSLY that come before this content are collected;
            // other contents are ignored.
            if(item instanceof ShapeTrimPathContent) {
                ShapeTrimPathContent trimPath = (ShapeTrimPathContent)item;
                if(trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    this.trimPaths.addTrimPath(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        // Properties are matched by identity against the LottieProperty constants, and any other
        // property is ignored. The unchecked casts assume the callback fits that property's value
        // type.
        if(property == LottieProperty.RECTANGLE_SIZE) {
            this.size.setValueCallback((LottieValueCallback<PointF>)callback);
        } else if(property == LottieProperty.POSITION) {
            this.position.setValueCallback((LottieValueCallback<PointF>)callback);
        } else if(property == LottieProperty.CORNER_RADIUS) {
            this.cornerRadius.setValueCallback((LottieValueCallback<Float>)callback);
        }

    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Path getPath() {
        if(this.pathDirty) {
            return this.path;
        } else {
            this.path.reset();
            // A hidden shape yields an empty path, which is still marked current so it is not
            // rebuilt until a change arrives.
            if(this.hidden) {
                this.pathDirty = true;
                return this.path;
            } else {
                PointF dimensions = this.size.getValue();
                float halfWidth = dimensions.x / 2.0F;
                float halfHeight = dimensions.y / 2.0F;
                float radius;
                if(this.cornerRadius == null) {
                    radius = 0.0F;
                } else {
                    // Assumes the corner radius animation is a FloatKeyframeAnimation, which gives
                    // the value as a primitive float.
                    radius = ((FloatKeyframeAnimation)this.cornerRadius).getFloatValue();
                }

                // The radius is capped at half the shorter side so that opposite arcs cannot
                // overlap. A 100 by 40 rectangle with radius 30 gets radius 20, which gives
                // semicircular ends.
                float maxRadius = Math.min(halfWidth, halfHeight);
                if(radius > maxRadius) {
                    radius = maxRadius;
                }

                PointF center = this.position.getValue();
                // Starts on the right edge just below the top-right corner, goes down, then left
                // along the bottom, up the left edge and right along the top, with y growing
                // downward.
                this.path.moveTo(center.x + halfWidth, center.y - halfHeight + radius);
                this.path.lineTo(center.x + halfWidth, center.y + halfHeight - radius);
                if(radius > 0.0F) {
                    // Each corner arc sits inside a 2r by 2r square at its corner. For center 0,0,
                    // size 100 by 40 and radius 10, this rect is 30,0 to 50,20, and the arc from 0
                    // to 90 degrees runs from 50,10, where the previous lineTo ended, to 40,20.
                    this.rect.set(center.x + halfWidth - 2.0F * radius, center.y + halfHeight - 2.0F * radius, center.x + halfWidth, center.y + halfHeight);
                    this.path.arcTo(this.rect, 0.0F, 90.0F, false);
                }

                this.path.lineTo(center.x - halfWidth + radius, center.y + halfHeight);
                if(radius > 0.0F) {
                    this.rect.set(center.x - halfWidth, center.y + halfHeight - 2.0F * radius, center.x - halfWidth + 2.0F * radius, center.y + halfHeight);
                    this.path.arcTo(this.rect, 90.0F, 90.0F, false);
                }

                this.path.lineTo(center.x - halfWidth, center.y - halfHeight + radius);
                if(radius > 0.0F) {
                    this.rect.set(center.x - halfWidth, center.y - halfHeight, center.x - halfWidth + 2.0F * radius, center.y - halfHeight + 2.0F * radius);
                    this.path.arcTo(this.rect, 180.0F, 90.0F, false);
                }

                this.path.lineTo(center.x + halfWidth - radius, center.y - halfHeight);
                if(radius > 0.0F) {
                    this.rect.set(center.x + halfWidth - 2.0F * radius, center.y - halfHeight, center.x + halfWidth, center.y - halfHeight + 2.0F * radius);
                    this.path.arcTo(this.rect, 270.0F, 90.0F, false);
                }

                this.path.close();
                // Trimming runs after close, so the trim paths gathered in setContents act on the
                // whole outline before it is cached.
                this.trimPaths.apply(this.path);
                this.pathDirty = true;
                return this.path;
            }
        }
    }
}
