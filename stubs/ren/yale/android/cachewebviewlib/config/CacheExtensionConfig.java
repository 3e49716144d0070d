package ren.yale.android.cachewebviewlib.config;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for cachewebviewlib's list of cacheable file extensions (ren.yale.android:cachewebviewlib,
 * not served by the registry here): the extensions added, compared without case and leading dot.
 */
public class CacheExtensionConfig {

    private final Set<String> extensions = new HashSet<>();

    public CacheExtensionConfig addExtension(String extension) {
        String ext = normalize(extension);
        if (!ext.isEmpty()) {
            extensions.add(ext);
        }
        return this;
    }

    public boolean canCache(String extension) {
        String ext = normalize(extension);
        return !ext.isEmpty() && extensions.contains(ext);
    }

    private static String normalize(String extension) {
        if (extension == null) {
            return "";
        }
        String ext = extension.trim().toLowerCase(Locale.ROOT);
        while (ext.startsWith(".")) {
            ext = ext.substring(1);
        }
        return ext;
    }
}
