/*
 * Groups string constants as interface fields, each produced by a StringDecoder.decode call when
 * the interface is initialized rather than at compile time. The nested interfaces Keys, AdKeys and
 * ExtraKeys act as namespaces. As a result, keyA and keyB exist both at top level and inside
 * AdKeys, and keyA also exists inside ExtraKeys, so callers must qualify which one they mean. All
 * fields are implicitly public, static and final, so they cannot be reassigned.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Package-private, so these constants are visible only to code in package unnamed.
 */
interface ConfigKeys {

    /**
     * Nested interface fields are reached as ConfigKeys.Keys.KEY_1 and so on.
     */
    interface Keys {
        String KEY_1 = StringDecoder.decode(new byte[] {},
                new byte[] {});
        String KEY_2 = StringDecoder.decode(new byte[] {},
                new byte[] {});
        String KEY_3 = StringDecoder.decode(new byte[] {}, new byte[] {});
        String KEY_4 = StringDecoder.decode(new byte[] {}, new byte[] {});
        String KEY_5 = StringDecoder.decode(new byte[] {}, new byte[] {});
        String KEY_6 = StringDecoder.decode(new byte[] {}, new byte[] {});
        String KEY_7 = StringDecoder.decode(new byte[] {},
                new byte[] {});
    }

    /**
     * Top-level keyA and keyB are distinct from the same-named fields in AdKeys and ExtraKeys.
     */
    String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});

    String keyB = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Largest group of constants. Each field is separately decoded the first time this nested
     * interface is initialized.
     */
    interface AdKeys {
        String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyB = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyC = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyD = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyF = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyG = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyH3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyI = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyJ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyK = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyL = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyM = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyN = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyO = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyP = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyQ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyR = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyS = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyT = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyU = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyV = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyW = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyX = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyZ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyUpperA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyUpperB = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Holds a single constant whose name repeats one used at top level and in AdKeys.
     */
    interface ExtraKeys {
        String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * CONFIG_1 to CONFIG_5 sit directly on ConfigKeys and need no nested qualifier.
     */
    String CONFIG_1 = StringDecoder.decode(new byte[] {}, new byte[] {});

    String CONFIG_2 = StringDecoder.decode(new byte[] {},
            new byte[] {});

    String CONFIG_3 = StringDecoder.decode(new byte[] {}, new byte[] {});

    String CONFIG_4 = StringDecoder.decode(new byte[] {}, new byte[] {});

    String CONFIG_5 = StringDecoder.decode(new byte[] {}, new byte[] {});
}
