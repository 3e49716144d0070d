package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * Asks the user about an available update (a dialog, or null when it asks another way); the answer goes
 * to {@link #startUpdate()} (download it) or {@link #onCancel()}.
 */
public abstract class UpdateDialogHelper {

    protected UpdateConfigBuilder config;
    protected UpdateInfo update;

    public abstract Dialog createDialog(Activity activity);

    public final void setConfig(UpdateConfigBuilder config) {
        this.config = config;
    }

    public final void setUpdateEntity(UpdateInfo update) {
        this.update = update;
    }

    /** Downloads the update. */
    public final void startUpdate() {
        TaskDispatcher.getInstance().executeBid(update, config);
    }

    /** The user declined: the update listener is told. */
    public final void onCancel() {
        if (config != null && config.getUpdateListener() != null) {
            config.getUpdateListener().onAdClosed();
        }
    }
}
