/*
 * Declares string constants that are implicitly public, static and final, each produced by
 * StringDecoder when the interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StorageKeys {
    String FIRST = StringDecoder.decode(new byte[]{}, new byte[]{});
    String SECOND = StringDecoder.decode(new byte[]{}, new byte[]{});
    String THIRD = StringDecoder.decode(new byte[]{}, new byte[]{});
    String FOURTH = StringDecoder.decode(new byte[]{}, new byte[]{});
    String FIFTH = StringDecoder.decode(new byte[]{}, new byte[]{});
}
