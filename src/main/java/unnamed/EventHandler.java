/*
 * A contract to submit an event and to record either its failure or its result (code and message)
 * against a payload id and timestamp.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface EventHandler {
    String logName = StringDecoder.decode(new byte[]{}, new byte[]{});

    int submitEvent(String first, String second, String third, boolean firstFlag, boolean secondFlag);

    void recordFailure(String payloadId, String ts, String value);

    void recordEvent(String payloadId, String ts, String value, int code, String msg);

}
