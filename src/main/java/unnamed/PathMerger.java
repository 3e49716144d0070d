package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The trim paths that apply to a shape at once: each cuts the path to its start..end (percent) shifted
 * by its offset (degrees), the way Lottie trims (Lottie's own CompoundTrimPathContent takes only its
 * TrimPathContent).
 */
public class PathMerger {
    private final List<ShapeTrimPathContent> trimPaths = new ArrayList<>();

    void addTrimPath(ShapeTrimPathContent trimPath) {
        trimPaths.add(trimPath);
    }

    public void apply(Path path) {
        for (int i = trimPaths.size() - 1; i >= 0; i--) {
            ShapeTrimPathContent trimPath = trimPaths.get(i);
            if (trimPath.isHidden()) {
                continue;
            }
            Utils.applyTrimPathIfNeeded(path, trimPath.getStart().getValue() / 100f,
                    trimPath.getEnd().getValue() / 100f, trimPath.getOffset().getValue() / 360f);
        }
    }
}
