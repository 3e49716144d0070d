package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 定义了刷新核心功能的契约类
 */
public interface RefreshKernel {

    /**
     * 获取刷新布局
     *
     * @return RefreshLayout
     */
    @NonNull
    RefreshLayout getRefreshLayout();

    /**
     * 获取刷新内容
     *
     * @return RefreshLayout
     */
    @NonNull
    RefreshLayout getRefreshContent();

    /**
     * 直接设置刷新的状态
     *
     * @param newState 刷新状态
     * @return 刷新核心控制
     */
    RefreshKernel setState(@NonNull RefreshState newState);

    RefreshKernel notifyHeaderStatus(int style, boolean animationFinish);

    /**
     * 重置状态
     *
     * @return 刷新核心控制
     */
    RefreshKernel resetStatus();

    /**
     * 以动画移动内容视图到某处（用户拖动前为0）
     *
     * @param y 目标位置
     * @return 执行移动的动画
     */
    ValueAnimator animateSpinner(int y);

    /**
     * 直接移动内容视图到某处（用户拖动前为0）
     *
     * @param y 目标位置
     * @return 刷新核心控制
     */
    RefreshKernel moveSpinner(int y);

    /**
     * 设置 Header是否禁用下拉
     *
     * @param enabled 是否启用
     * @return 刷新核心控制
     */
    RefreshKernel setHeaderEnabled(boolean enabled);

    /**
     * 设置 刷新的头部 HeaderView
     *
     * @return 刷新核心控制
     */
    RefreshKernel setRefreshHeader(@NonNull RefreshHeader header);

    /**
     * 设置 刷新头部完成
     *
     * @param header  刷新头部视图
     * @param success 是否成功
     * @return 刷新核心控制
     */
    RefreshKernel finishHeader(@NonNull RefreshHeader header, boolean success);

    /**
     * 设置 刷新尾部完成
     *
     * @param footer  刷新尾部视图
     * @param success 是否成功
     * @return 刷新核心控制
     */
    RefreshKernel setFooterFinished(@NonNull RefreshHeader footer, boolean success);

    /**
     * 设置刷新尾部高度
     *
     * @param footer 刷新尾部视图
     * @param height 高度
     * @return 刷新核心控制
     */
    RefreshKernel setFooterHeight(@NonNull RefreshHeader footer, int height);

    /** how long the two-level floor takes to open */
    RefreshKernel requestFloorDuration(int duration);

    /** whether touches on the header go to the header (true) instead of the pull handling */
    RefreshKernel requestNeedTouchEventFor(@NonNull RefreshInternal internal, boolean request);

}
