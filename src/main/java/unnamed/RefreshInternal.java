package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * What a refresh layout asks of a header or footer.
 */
public interface RefreshInternal {
    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    /** the layout measured the header/footer: its height and how far it may be pulled beyond it */
    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    /** the content moved: percent = offset / height */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** the finger let go past the height: refreshing/loading starts */
    void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** @return how long (ms) the finish takes before the layout goes back to None */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
