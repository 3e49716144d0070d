package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Keeps the app's text at its designed size whatever font size the system is set to (adapt), or follows
 * the system's font size again (restore).
 */
public class FontAdapter {
    private static final FontAdapter INSTANCE = new FontAdapter();

    public static FontAdapter getInstance() {
        return INSTANCE;
    }

    public Resources adaptResources(Resources resources) {
        return applyFontScale(resources, 1.0f);
    }

    public Resources restoreResources(Resources resources) {
        return applyFontScale(resources, Resources.getSystem().getConfiguration().fontScale);
    }

    private Resources applyFontScale(Resources resources, float fontScale) {
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != fontScale) {
            configuration.fontScale = fontScale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
