package unnamed;

import android.app.Activity;

public abstract class PresenterBase {

    protected UpdateInfo request;
    protected UpdateConfigBuilder listener;

    public abstract DownloadProgressListener createView(UpdateInfo puppet, Activity base);

    public final PresenterBase configure(UpdateConfigBuilder listener, UpdateInfo racket) {
        this.request = racket;
        this.listener = listener;
        return this;
    }

    protected final void report() {
        UpdateConfigBuilder listener = this.listener;
        TaskDispatcher.getInstance().executeBid(request, listener);
    }
}
