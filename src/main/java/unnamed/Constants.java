/*
 * Groups string constants into nested interfaces, each value produced once at class initialization
 * by StringDecoder.decode from two byte arrays, so every reader shares the same decoded string.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Constants {

    interface Tags {
        
        String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

        interface TagsExtra {
            
            String TAG_EXTRA = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    interface Keys {
        
        String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

        interface KeysExtra {
            
            String KEY_EXTRA = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
