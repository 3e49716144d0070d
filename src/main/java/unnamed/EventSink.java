package unnamed;

import org.json.JSONObject;

/** A place statistics events are written to: StatCacheManager, EventReporter and the core StatCacheNetController. */
public interface EventSink {

    void record(String name, JSONObject values);

    void flush();
}
