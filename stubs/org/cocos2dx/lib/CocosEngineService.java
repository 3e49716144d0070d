package org.cocos2dx.lib;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvetor.business.router.cocos.ICocosService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the game engine module's service (ICocosService, an ARouter provider of the Cocos engine
 * module, which is not rebuilt here). There is no script engine: every script, event and bridge
 * callback the app hands to the game is kept, in order, in {@link #received()} (what the game was given).
 */
@Route(path = "/cocos/provider/CocosEngineService")
public class CocosEngineService implements ICocosService {

    private static final List<String> RECEIVED = Collections.synchronizedList(new ArrayList<>());

    /** What the game was given, oldest first: "script:", "event:" or "callback:" and the text. */
    public static List<String> received() {
        synchronized (RECEIVED) {
            return new ArrayList<>(RECEIVED);
        }
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void evaluateScript(String script) {
        RECEIVED.add("script:" + script);
    }

    @Override
    public void dispatchEvent(String event) {
        RECEIVED.add("event:" + event);
    }

    @Override
    public void callback(String jsCode) {
        RECEIVED.add("callback:" + jsCode);
    }
}
