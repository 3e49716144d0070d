/*
 * Groups eleven String constants, VALUE_A through VALUE_K, each produced by StringDecoder.decode
 * for callers and implementers to read by name.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringConstants3 {
    /**
     * Interface fields are implicitly public static final, so each decode runs once when the
     * interface is initialized, not on every access.
     */
    String VALUE_A = StringDecoder.decode(new byte[]{}, new byte[]{});
    String VALUE_B = StringDecoder.decode(new byte[]{}, new byte[]{});
    String VALUE_C = StringDecoder.decode(new byte[]{}, new byte[]{});
    String VALUE_D = StringDecoder.decode(new byte[]{}, new byte[]{});
    String VALUE_E = StringDecoder.decode(new byte[]{}, new byte[]{});
    String VALUE_F = StringDecoder.decode(new byte[]{}, new byte[]{});
    String VALUE_G = StringDecoder.decode(new byte[]{}, new byte[]{});
    String VALUE_H = StringDecoder.decode(new byte[]{}, new byte[]{});
    String VALUE_I = StringDecoder.decode(new byte[]{}, new byte[]{});
    String VALUE_J = StringDecoder.decode(new byte[]{}, new byte[]{});
    String VALUE_K = StringDecoder.decode(new byte[]{}, new byte[]{});
}
