/*
 * Forwards content change notifications to a single settable listener, skipping them while no
 * listener is set or when the reported Uri is null.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class UriChangeObserver extends ContentObserver {

    private ChangeListener listener;

    public UriChangeObserver(Handler handler) {
        super(handler);
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // Delivery runs on the Handler given to the constructor, or on the binder thread when that
        // Handler is null.
        if (listener != null && uri != null) {
            listener.onUriChanged(selfChange, uri);
        }
    }

    interface ChangeListener {
        void onUriChanged(boolean selfChange, Uri uri);
    }
}
