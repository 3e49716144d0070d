/*
 * Derives a file extension from the last path segment of a URL and looks up its MIME type through
 * Android's MimeTypeMap.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public class MimeTypeUtils {

    public static String getExtensionFromUrl(String url) {
        url = url.toLowerCase();
        if (!TextUtils.isEmpty(url)) {
            int fragment = url.lastIndexOf('#');
            // Compared with > 0, so a '#' at index 0 is left in place.
            if (fragment > 0) {
                url = url.substring(0, fragment);
            }

            int query = url.lastIndexOf('?');
            if (query > 0) {
                url = url.substring(0, query);
            }

            int filenamePos = url.lastIndexOf('/');
            String filename =
                    0 <= filenamePos ? url.substring(filenamePos + 1) : url;

            if (!filename.isEmpty()) {
                int dotPos = filename.lastIndexOf('.');
                if (0 <= dotPos) {
                    return filename.substring(dotPos + 1);
                }
            }
        }

        return "";
    }

    public static String getMimeTypeFromExtension2(String extension) {
        // May return null when MimeTypeMap knows no type for the extension, including the empty
        // extension.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public static String getMimeTypeFromUrl(String url) {
        return getMimeTypeFromExtension2(getExtensionFromUrl(url));
    }
}
