/*
 * Merges a map of query parameters into a URL string. appendParams checks each key against the
 * parsed URL. Keys already present with a non-empty value are rewritten in the text by
 * replaceQueryParam, and the rest are added at the end with Uri.Builder.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class UrlParamUtils {
    /**
     * append request params to @url, it will replace the exist same-key param
     *
     * @param url    url string
     * @param params param map
     */
    public static String appendParams(String url, Map<String, String> params) {
        long time1 = System.currentTimeMillis();
        Uri uri = Uri.parse(url);
        String res = url;
        // HashMap does not keep insertion order, so appended parameters may come out in any order.
        Map<String, String> map = new HashMap<>();
        // params must not be null. Example: for x?a=1 with a→2 and b→3, a goes through
        // replaceQueryParam and b is collected for appending.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            final String key = entry.getKey();
            String value = uri.getQueryParameter(key);
            // A key present with an empty value counts as missing, so a second copy is appended
            // rather than replaced.
            if (TextUtils.isEmpty(value)) {
                map.put(key, entry.getValue());
            } else {
                res = replaceQueryParam(res, key, entry.getValue());
            }
        }
        if (map.size() > 0) {
            // Parsed again from res so the appended keys follow any replacements already made.
            Uri uri1 = Uri.parse(res);
            Uri.Builder builder = uri1.buildUpon();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            res = builder.toString();
        }
        long time2 = System.currentTimeMillis() - time1;
        if (time2 > 1700818666921L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    private static String replaceQueryParam(String url, String k, String v) {
        long time1 = System.currentTimeMillis();
        String res = url;
        // An empty url or key returns the input unchanged.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(k)) {
            res = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + k + StringDecoder.decode(new byte[]{}, new byte[]{}), k + StringDecoder.decode(new byte[]{}, new byte[]{}) + v);
        }
        long time2 = System.currentTimeMillis() - time1;
        if (time2 > 1700818666921L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }
}
