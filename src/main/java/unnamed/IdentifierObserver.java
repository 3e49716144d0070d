/*
 * Relays content-change notifications to an IdentifierClient, passing along the id and action
 * string captured at construction; when the client is null, it only logs an error.
 */
package unnamed;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierObserver extends ContentObserver {
    private static final String TAG = "VMS_SDK_Observer";

    private IdentifierClient identifierClient;
    private int identifierId;
    private String identifier;

    IdentifierObserver(IdentifierClient client, int openId, String action) {
        // A null Handler means onChange runs on whichever thread delivers the notification, not on
        // a particular looper.
        super(null);
        identifierClient = client;
        identifierId = openId;
        identifier = action;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (identifierClient != null) {
            identifierClient.onContentChange(identifierId, identifier);
        } else {
            Log.e(TAG, "mIdentifierIdClient is null");
        }
    }
}
