package unnamed;

import android.graphics.Path;

/**
 * A shape content that gives its outline as a path (Lottie's PathContent, which is package-private).
 */
public interface PathProvider {
    Path getPath();
}
