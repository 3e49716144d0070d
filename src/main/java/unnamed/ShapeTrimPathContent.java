package unnamed;

import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class ShapeTrimPathContent implements ContentItem, AnimatableValue.AnimationListener {
    private final List<AnimatableValue.AnimationListener> listeners = new ArrayList<>();
    private final String name;
    private final boolean hidden;
    private final ShapeTrimPath.Type type;
    private final AnimatableValue<?, Float> start;
    private final AnimatableValue<?, Float> end;
    private final AnimatableValue<?, Float> offset;

    public ShapeTrimPathContent(BaseLayer layer, ShapeTrimPath shapeTrimPath) {
        this.name = shapeTrimPath.c();
        this.hidden = shapeTrimPath.g();
        this.type = shapeTrimPath.f();
        this.start = shapeTrimPath.e().a();
        this.end = shapeTrimPath.b().a();
        this.offset = shapeTrimPath.d().a();
        layer.i(this.start);
        layer.i(this.end);
        layer.i(this.offset);
        this.start.addUpdateListener(this);
        this.end.addUpdateListener(this);
        this.offset.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onValueChanged();
        }
    }

    @Override
    public void setContents(List<ContentItem> list, List<ContentItem> list2) {
    }

    void addListener(AnimatableValue.AnimationListener animationListener) {
        this.listeners.add(animationListener);
    }

    public AnimatableValue<?, Float> getEnd() {
        return this.end;
    }

    public AnimatableValue<?, Float> getOffset() {
        return this.offset;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public AnimatableValue<?, Float> getStart() {
        return this.start;
    }

    ShapeTrimPath.Type getType() {
        return this.type;
    }

    public boolean isHidden() {
        return this.hidden;
    }
}
