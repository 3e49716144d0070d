package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.model.content.Mask;

import java.util.ArrayList;
import java.util.List;

public class MaskPathHolder {
    private final List<Mask> masks;
    private final List<AnimatableValue<com.airbnb.lottie.model.content.h, Path>> maskPaths;
    private final List<AnimatableValue<Integer, Integer>> opacities;

    public MaskPathHolder(List<Mask> masks) {
        this.masks = masks;
        maskPaths = new ArrayList<>(masks.size());
        opacities = new ArrayList<>(masks.size());
        for (int i = 0; i < masks.size(); i++) {
            maskPaths.add(masks.get(i).b().a());
            opacities.add(masks.get(i).c().a());
        }
    }

    public List<AnimatableValue<com.airbnb.lottie.model.content.h, Path>> getMaskPaths() {
        return maskPaths;
    }

    public List<Mask> getMasks() {
        return masks;
    }

    public List<AnimatableValue<Integer, Integer>> getOpacities() {
        return opacities;
    }
}
