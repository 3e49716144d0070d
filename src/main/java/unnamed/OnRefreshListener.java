package unnamed;

import androidx.annotation.NonNull;

/**
 * Told when a pull-to-refresh layout starts refreshing.
 */
public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
