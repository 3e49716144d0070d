package unnamed;

import android.app.Activity;

public abstract class PresenterBase {

    protected UpdateInfo request;
    protected UpdateConfig listener;

    public abstract DownloadProgressListener createView(UpdateInfo puppet, Activity base);

    public final PresenterBase configure(UpdateConfig listener, UpdateInfo racket) {
        this.request = racket;
        this.listener = listener;
        return this;
    }

    protected final void report() {
        UpdateConfig listener = this.listener;
        TaskDispatcher.getInstance().executeBid(request, listener);
    }
}
