/*
 * Contract for a pull-to-refresh header view driven by a RefreshLayout. The header exposes its
 * View and SpinnerStyle and gets its sizes in onInitialized. It follows the finger through
 * onMoving and onReleased, and starts its animation with a RefreshKernel it can use to move the
 * spinner or change state. Through onFinish's return value it tells the layout how long its
 * closing animation needs. The RestrictTo callbacks are meant for the library and subclasses, not
 * app code.
 */
package unnamed;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 刷新头部
 */
public interface RefreshHeader extends RefreshInternal {

    /**
     * 获取真实的视图
     */
    @NonNull
    View getView();


    /**
     * 获取变换方式
     */
    @NonNull
    SpinnerStyle getSpinnerStyle();


    /**
     * 尺寸定义完成（宽度，手指拖动的最大值）
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onInitialized(@NonNull RefreshLayout refreshLayout, int maxDragHeight, int headerHeight);

    /**
     * 启动刷新
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStartAnimator(@NonNull RefreshKernel refreshLayout, int height, int extendHeight);

    /**
     * 手指拖动下拉
     *
     * @param percent      下拉的百分比值
     * @param offset       下拉的像素偏移值
     * @param headerHeight Header的高度
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onMoving(float percent, int offset, int headerHeight);

    /**
     * 手指释放拖动
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onReleased(@NonNull RefreshLayout refreshLayout, int headerHeight, int extendHeight);

    /**
     * 刷新释放
     *
     * @param success 数据是否刷新成功
     * @return 完成动画所需要时间
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    /**
     * 是否支持水平拖动
     */
    boolean isSupportHorizontalDrag();

    /**
     * Horizontal counterpart of onMoving: whether a drag is under way, the fraction and pixel
     * offset across, and the header and extend widths.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onHorizontalDrag(boolean isDragging, float percentX, int offsetX, int headerWidth, int extendWidth);

    /**
     * 设置主题颜色
     *
     * @param colors 颜色的rgba数组
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void setPrimaryColors(@ColorInt int... colors);
}
