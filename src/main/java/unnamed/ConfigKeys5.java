/*
 * Holds two string constants, each built once, when the nested interface is initialized, by
 * decoding a pair of byte arrays.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class ConfigKeys5 {
    public interface Keys {
        String primary = StringDecoder.decode(new byte[]{-77, -56}, new byte[]{-14, -7});
        String secondary = StringDecoder.decode(new byte[]{-117, -74}, new byte[]{});
    }
}
