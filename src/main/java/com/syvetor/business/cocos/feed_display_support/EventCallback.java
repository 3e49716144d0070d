package com.syvetor.business.cocos.feed_display_support;

/**
 * Told of each event of a banner/feed ad shown over a page (loaded, shown, clicked, closed, failed), as
 * the JSON text the page gets.
 */
public interface EventCallback {
    void onEvent(String event);
}
