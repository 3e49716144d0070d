/*
 * Holds the start, end and offset animations of a Lottie trim-path shape and relays any change in
 * them to its own listeners. The constructor registers the three animations with the layer and
 * subscribes to each of them. As a result, one change to any of the values reaches every listener
 * added through addListener.
 */
package unnamed;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class ShapeTrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {
    private final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();
    private final String name;
    private final boolean hidden;
    private final ShapeTrimPath.Type type;
    private final BaseKeyframeAnimation<?, Float> start;
    private final BaseKeyframeAnimation<?, Float> end;
    private final BaseKeyframeAnimation<?, Float> offset;

    public ShapeTrimPathContent(BaseLayer layer, ShapeTrimPath shapeTrimPath) {
        this.name = shapeTrimPath.getName();
        this.hidden = shapeTrimPath.isHidden();
        this.type = shapeTrimPath.getType();
        this.start = shapeTrimPath.getStart().createAnimation();
        this.end = shapeTrimPath.getEnd().createAnimation();
        this.offset = shapeTrimPath.getOffset().createAnimation();
        // Adding the animations to the layer lets the layer drive their progress along with its
        // own.
        layer.addAnimation(this.start);
        layer.addAnimation(this.end);
        layer.addAnimation(this.offset);
        this.start.addUpdateListener(this);
        this.end.addUpdateListener(this);
        this.offset.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        // The size is re-read on each pass, so a listener added during notification is also called
        // in this pass; a listener added twice is called once per registration.
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onValueChanged();
        }
    }

    @Override
    public void setContents(List<Content> list, List<Content> list2) {
    }

    void addListener(BaseKeyframeAnimation.AnimationListener animationListener) {
        this.listeners.add(animationListener);
    }

    public BaseKeyframeAnimation<?, Float> getEnd() {
        return this.end;
    }

    public BaseKeyframeAnimation<?, Float> getOffset() {
        return this.offset;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public BaseKeyframeAnimation<?, Float> getStart() {
        return this.start;
    }

    ShapeTrimPath.Type getType() {
        return this.type;
    }

    public boolean isHidden() {
        return this.hidden;
    }
}
