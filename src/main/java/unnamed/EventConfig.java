package unnamed;

import org.json.JSONObject;

/** Where StatBatchReporter sends a built batch of cached statistics events. */
public interface EventConfig {

    void upload(JSONObject batch);
}
