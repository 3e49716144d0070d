package unnamed;

import android.content.Context;

/**
 * Installs a downloaded package (the class the update config names for it).
 */
public abstract class BidTask {

    public abstract void install(Context context, String apkPath, UpdateInfo updateInfo);
}
