package unnamed;

import androidx.annotation.NonNull;

/**
 * Told when a refresh layout starts loading more.
 */
public interface LoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
