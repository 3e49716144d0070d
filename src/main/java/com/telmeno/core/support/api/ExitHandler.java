package com.telmeno.core.support.api;

/**
 * What to do when the anti-addiction rules force the player out of the app.
 */
public interface ExitHandler {
    void handle();
}
