/*
 * Extracts part of a URL string between two decoded markers.
 */
package com.syvetor.business.utils;

import com.syvetor.vipgift.StringDecoder;

public class UrlUtils {
    /**
     * Starts six characters past the start marker and ends at the first end marker, else the last,
     * if beyond that point, or else at the string's end; null without a start marker.
     */
    public static String extractUrlSegment(String url) {
        int start = url.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (start != -1) {
            int end = url.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (end !=-1) {
                if (start + 6 < end) {
                    return url.substring(start + 6, end);
                }
                end = url.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(end != -1 && start + 6 < end) {
                    return url.substring(start + 6, end);
                }
            }
            return url.substring(start + 6);
        }
        return null;
    }
}
