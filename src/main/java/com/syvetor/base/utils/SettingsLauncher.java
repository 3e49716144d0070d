/*
 * Opens a device settings screen for the calling app, choosing the target from the manufacturer
 * reported by Build. openAutoStartSettings compares getManufacturer against a chain of decoded
 * names and fills one Intent with either an explicit component or an action. It then starts that
 * Intent and shows a toast. If anything in that sequence throws, it logs the error and starts a
 * second, plain action intent instead.
 */
package com.syvetor.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

public class SettingsLauncher {

    /**
     * Returns Build.MANUFACTURER unchanged, so every comparison below is exact and case-sensitive.
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    // Picks a settings screen by device manufacturer; on any failure falls back to a plain intent action
    public static void openAutoStartSettings(Context context) {
        Intent intent = new Intent();
        try {
            // Needed because the context may not be an Activity, and starting an activity from a
            // non-Activity context without a new-task flag throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getManufacturer());
            // Branches are tested in order, and only the first equal name applies. Each test reads
            // the manufacturer again, but the value is fixed for the device.
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // An explicit component built from a package and class name. If that activity is
                // absent on the device, startActivity throws and control moves to the catch block.
                intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{-45, -9, -35, -74, -35, -15, -59, -15, -98, -21, -43, -5, -59, -22, -39, -20, -55, -5, -43, -10, -60, -3, -62}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));

            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // This branch targets by action only, so the system resolves whichever activity
                // handles that action.
                intent.setAction(StringDecoder.decode(new byte[]{-96, -60, -82, -123, -81, -50, -73, -35, -19, -54, -83, -49, -79, -60, -86, -49, -19, -37, -90, -39, -82, -62, -80, -40, -86, -60, -83, -54, -74, -33, -84, -55, -84, -60, -73}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // unflattenFromString expects a package/class form and returns null when the
                // string has no slash. In that case the intent is left without a component.
                ComponentName cn = ComponentName
                        .unflattenFromString(StringDecoder.decode(new byte[]{-123, 7, -117, 70, -107, 9, -117, 27, -109, 6, -127, 70, -121, 6, -126, 26, -119, 1, -126, 70, -107, 5, -55, 70, -121, 24, -106, 70, -126, 9, -107, 0, -124, 7, -121, 26, -126, 70, -75, 5, -121, 26, -110, 37, -121, 6, -121, 15, -125, 26, -94, 9, -107, 0, -92, 7, -121, 26, -126, 41, -123, 28, -113, 30, -113, 28, -97}, new byte[]{}));
                intent.setComponent(cn);
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setComponent(ComponentName
                        .unflattenFromString(StringDecoder.decode(new byte[]{-72, -93, -74, -30, -77, -71, -70, -69, -66, -91, -11, -65, -94, -65, -81, -87, -74, -95, -70, -94, -70, -85, -66, -66, -12, -30, -88, -72, -70, -66, -81, -71, -85, -95, -68, -66, -11, -71, -78, -30, -120, -72, -70, -66, -81, -71, -85, -126, -76, -66, -74, -83, -73, -115, -85, -68, -105, -91, -88, -72, -102, -81, -81, -91, -83, -91, -81, -75}, new byte[]{}))
                );
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setComponent(ComponentName
                        .unflattenFromString(StringDecoder.decode(new byte[]{97, -68, 111, -3, 116, -70, 116, -68, 44, -93, 103, -95, 111, -70, 113, -96, 107, -68, 108, -66, 99, -67, 99, -76, 103, -95, 45, -3, 99, -80, 118, -70, 116, -70, 118, -86, 44, -111, 101, -128, 118, -78, 112, -89, 87, -93, 79, -78, 108, -78, 101, -74, 112, -110, 97, -89, 107, -91, 107, -89, 123}, new byte[]{}))
                );
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setComponent(ComponentName
                        .unflattenFromString(StringDecoder.decode(new byte[]{11, 116, 5, 53, 5, 126, 1, 97, 29, 53, 27, 122, 14, 126, 71, 53, 24, 126, 26, 118, 1, 104, 27, 114, 7, 117, 70, 72, 5, 122, 26, 111, 42, 92, 41, 120, 28, 114, 30, 114, 28, 98}, new byte[]{}))
                );
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setComponent(ComponentName
                        .unflattenFromString(StringDecoder.decode(new byte[]{-34, -2, -48, -65, -34, -2, -47, -2, -49, -2, -50, -65, -50, -16, -37, -12, -34, -12, -45, -27, -40, -29, -110, -65, -50, -27, -36, -29, -55, -28, -51, -16, -51, -31, -109, -62, -55, -16, -49, -27, -56, -31, -4, -31, -51, -35, -44, -30, -55, -48, -34, -27, -44, -25, -44, -27, -60}, new byte[]{}))
                );
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{-65, 31, -79, 94, -91, 5, -80, 31, -78, 23, -14, 17, -78, 20, -82, 31, -75, 20, -14, 19, -77, 31, -80, 3, -67, 22, -71}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else {
                // Unmatched manufacturers fall through to a generic screen, identified by an
                // action plus a Uri.
                Log.e(StringDecoder.decode(new byte[]{-67, -105, -92, -124, -90, -81, -121, -82, -110, -68, -103, -66}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setAction(StringDecoder.decode(new byte[]{-37, -7, -34, -27, -43, -2, -34, -71, -55, -14, -50, -29, -45, -7, -35, -28, -108, -42, -22, -57, -10, -34, -7, -42, -18, -34, -11, -39, -27, -45, -1, -61, -5, -34, -10, -60, -27, -60, -1, -61, -18, -34, -12, -48, -23}, new byte[]{}));
                // Uri.fromParts joins the decoded scheme with this app's package name and a null
                // fragment, so the action is aimed at the current app.
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
            }
            context.startActivity(intent);
            // The toast comes after startActivity, so it is shown only when the launch did not
            // throw.
            ToastUtils2.show(context, StringDecoder.decode(new byte[]{-15, -100, -86, -2, -108, -98, -14, -98, -121, -14, -88, -105, -4, -112, -66, -14, -124, -72, -15, -99, -68, 105}, new byte[]{}));
        } catch (Exception e) {
            // Reached for a missing activity, a rejected intent or any other exception from the
            // branches above.
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
            // This fallback launch is outside any try, so if it also fails, the exception
            // propagates to the caller.
            context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }
}
