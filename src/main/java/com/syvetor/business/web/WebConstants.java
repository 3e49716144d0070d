/*
 * Groups web-layer constants into nested interfaces: four integer menu type codes and three sets
 * of strings, each string produced by StringDecoder.decode from a pair of byte arrays. Interface
 * fields are implicitly public static final, so each decoded value is computed once, when its
 * nested interface is initialized, and is then shared by every reader.
 */
package com.syvetor.business.web;

import com.syvetor.vipgift.StringDecoder;

public interface WebConstants {
    /**
     * Codes run from 1 to 4 with no zero entry, so an unset int of 0 matches none of them.
     */
    interface MenuTypes {
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
        int TYPE_THREE = 3;
        int TYPE_FOUR = 4;
    }
    interface FirstStrings {
        /**
         * Decoding runs during FirstStrings initialization, so an exception thrown by decode
         * surfaces as an initialization error on the first access to any field here.
         */
        String first = StringDecoder.decode(new byte[]{}, new byte[]{});
        String second = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String third = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    interface SecondStrings {
        /**
         * Reading any one of these thirteen fields initializes SecondStrings, which decodes all
         * thirteen values at once.
         */
        String first = StringDecoder.decode(new byte[]{}, new byte[]{});
        String second = StringDecoder.decode(new byte[]{}, new byte[]{});
        String third = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fourth = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fifth = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String sixth = StringDecoder.decode(new byte[]{}, new byte[]{});
        String seventh = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eighth = StringDecoder.decode(new byte[]{}, new byte[]{});
        String ninth = StringDecoder.decode(new byte[]{}, new byte[]{});
        String tenth = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eleventh = StringDecoder.decode(new byte[]{}, new byte[]{});
        String twelfth = StringDecoder.decode(new byte[]{}, new byte[]{});
        String thirteenth = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface ThirdStrings {
        /**
         * ThirdStrings is initialized separately from the other two groups, so its three values
         * are decoded only when one of them is first read.
         */
        String first = StringDecoder.decode(new byte[]{}, new byte[]{});

        String second = StringDecoder.decode(new byte[]{}, new byte[]{});

        String third = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
