/*
 * Extends the code-built base native style with a row of four text lines for the downloaded app's
 * version, author, privacy and permissions entries. The constructor adds the row to the base root,
 * and each setter writes text into one line.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A native style that also shows the downloadable app's details (version, developer, privacy, permissions). */
public class AppInfoNativeAdStyle extends BaseStyleView {
    private final TextView version;
    private final TextView author;
    private final TextView privacy;
    private final TextView permissions;

    public AppInfoNativeAdStyle(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
        // A LinearLayout is horizontal by default, so the four lines sit side by side. The row is
        // added to the FrameLayout root after the base's children, so it is drawn above them.
        LinearLayout info = new LinearLayout(context);
        version = new TextView(context);
        author = new TextView(context);
        privacy = new TextView(context);
        permissions = new TextView(context);
        info.addView(version);
        info.addView(author);
        info.addView(privacy);
        info.addView(permissions);
        root.addView(info);
    }

    public void setAppVersion(String text) {
        version.setText(text);
    }

    public void setAppAuthor(String text) {
        author.setText(text);
    }

    /**
     * The URL is set as plain text; nothing here makes it clickable.
     */
    public void setPrivacyUrl(String url) {
        privacy.setText(url);
    }

    public void setPermissionsUrl(String url) {
        permissions.setText(url);
    }
}
