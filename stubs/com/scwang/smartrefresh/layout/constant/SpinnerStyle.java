package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout 1.x: how a header/footer follows the pull.
 * Translate: it moves with the content; Scale: it is stretched to the pulled height.
 */
public enum SpinnerStyle {
    Translate,
    Scale
}
