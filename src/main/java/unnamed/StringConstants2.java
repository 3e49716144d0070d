/*
 * Two interface constants, id and ip, decoded once at class initialization.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringConstants2 {
    String id = StringDecoder.decode(new byte[]{}, new byte[]{});
    String ip = StringDecoder.decode(new byte[]{}, new byte[]{});
}
