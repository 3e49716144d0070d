/*
 * Holds one shared string constant, decoded once when the interface is first used.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringKeys {
    /**
     * As an interface field this is implicitly public, static and final.
     */
    String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
