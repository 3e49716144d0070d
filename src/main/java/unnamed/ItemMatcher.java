package unnamed;

import androidx.annotation.NonNull;

public interface ItemMatcher {
    boolean matches(@NonNull RefreshLayout view);
}
