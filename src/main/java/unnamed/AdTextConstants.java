/*
 * Holds four text constants, each built when the interface is initialized by passing two byte
 * arrays to StringDecoder.decode.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AdTextConstants {
    interface Keys {
        String firstText = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondText = StringDecoder.decode(new byte[]{}, new byte[]{});
        String thirdText = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fourthText = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
