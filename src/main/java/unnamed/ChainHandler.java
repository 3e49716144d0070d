package unnamed;

import android.content.Context;

/** One link of the chain that opens an ad's click target: handles it or passes it on. */
public interface ChainHandler {
    boolean handle(Context context, String functionName);

    void setNext(ChainHandler next);

    ChainHandler getNext();
}
