package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * DialogUtils' waiting dialog shows and cannot be cancelled by the user; IdentifierObserver tells its
 * client which id type changed when the provider's uri changes.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallUtilitiesTest {

    @Test
    public void progressDialogShowsAndCannotBeCancelled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = DialogUtils.createProgressDialog(activity);
        dialog.show();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void identifierObserverTellsItsClientWhichIdChanged() {
        List<String> changes = new ArrayList<>();
        IdentifierObserver observer = new IdentifierObserver((id, action) -> changes.add(id + ":" + action), 2, "OAID");
        Uri uri = Uri.parse("content://ids/OAID");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getContentResolver().registerContentObserver(uri, false, observer);

        activity.getContentResolver().notifyChange(uri, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("2:OAID"), changes);
    }
}
