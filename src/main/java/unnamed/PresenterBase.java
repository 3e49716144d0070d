/*
 * Base for update-dialog presenters: configure stores the update info and settings that createView
 * and report then use.
 */
package unnamed;

import android.app.Activity;

public abstract class PresenterBase {

    protected UpdateInfo updateInfo;
    protected UpdateConfigBuilder config;

    public abstract DownloadProgressListener createView(UpdateInfo updateInfo, Activity activity);

    /**
     * Returns this so a call to createView can follow in the same chain.
     */
    public final PresenterBase configure(UpdateConfigBuilder config, UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
        this.config = config;
        return this;
    }

    /**
     * Passes the stored fields, so calling it before configure passes nulls.
     */
    protected final void report() {
        TaskDispatcher.getInstance().executeBid(updateInfo, config);
    }
}
