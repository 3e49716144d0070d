package com.syvetor.business.router.cocos;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The game engine module's service (ARouter provider): runs script in the game and passes events and
 * bridge callbacks to it. No module of this program registers one (the engine is not part of it).
 */
public interface ICocosService extends IProvider {

    /** Runs a piece of script in the game's script engine. */
    void evaluateScript(String script);

    /** Sends an event (by name) to the game. */
    void dispatchEvent(String event);

    /** Delivers a bridge call's answer (script code) to the game. */
    void callback(String jsCode);
}
