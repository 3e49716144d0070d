/*
 * Configures and starts the CrashReporter singleton and keeps it in step with a boolean in the
 * app's default shared preferences. register stores the context and subscribes to preference
 * changes. When the flag reads true, it runs startReporting, which gives CrashReporter the server
 * URI, the NOTIFICATION interaction mode, a bundle of notification and dialog resource ids, and
 * the application context before calling init. A later change of the flag either starts reporting
 * again or disables CrashReporter. register must run before startReporting or the change callback,
 * since both use the appContext and preferences fields that it sets.
 */
package com.syvetor.business.crashreport;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.business.R;

public class CrashReportSettings implements SharedPreferences.OnSharedPreferenceChangeListener {

	protected static final String logTag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

	// keys for the bundle
	public static final String iconKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String tickerKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String titleKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String notificationTextKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String dialogIconKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String dialogTitleKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String dialogTextKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String sendingKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String urlKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

	public static final String emailKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String enabledKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * Set by register; startReporting uses it for the package name and the application context.
	 */
	private Context appContext = null;

	/**
	 * Default shared preferences, also set in register; the change callback reads the flag through
	 * this field rather than through its prefs argument.
	 */
	SharedPreferences preferences = null;

	private void startReporting() {

		Logger.debug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + appContext.getPackageName() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

		CrashReporter crashReporter = CrashReporter.getInstance();

		// All configuration is set on the singleton before init is called.
		crashReporter.setServerUri(getServerUri());

		crashReporter.setInteractionMode(getInteractionMode());

		crashReporter.setResources(getResourceIds());

		// CrashReporter needs a Context...
		crashReporter.setContext(appContext.getApplicationContext());

		// Now kick it off...
		crashReporter.init();

	}

	/**
	 * Resource ids used for the crash notification and dialog.
	 */
	public Bundle getResourceIds() {
		// Maps each key above to a resource id: platform drawables for the two icons, and app
		// strings for the ticker, titles and texts.
		Bundle resourceIds = new Bundle();
		resourceIds.putInt(iconKey, android.R.drawable.stat_notify_error);

		resourceIds.putInt(tickerKey, R.string.crash_notif_ticker_text);

		resourceIds.putInt(titleKey, R.string.crash_notif_title);
		resourceIds.putInt(notificationTextKey, R.string.crash_notif_text);

		resourceIds.putInt(dialogIconKey, android.R.drawable.ic_dialog_info);
		resourceIds.putInt(dialogTitleKey, R.string.crash_dialog_title);
		resourceIds.putInt(dialogTextKey, R.string.crash_dialog_text);

		return resourceIds;
	}

	public String getServerUrl() {
		return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	public Uri getServerUri() {

		// Wraps getServerUrl between two decoded pieces before parsing the result into a Uri.
		Uri serverUri = Uri.parse(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getServerUrl() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

		return serverUri;
	}

	/**
	 * Crashes are reported through a notification.
	 */
	ReportingInteractionMode getInteractionMode() {
		return ReportingInteractionMode.NOTIFICATION;
	}

	public void register(Context context) {

		appContext = context;

		preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

		// listen for any changes in the prefs
		preferences.registerOnSharedPreferenceChangeListener(this);

		// actually examine it;
		boolean enable = false;
		try {
			// A missing key counts as enabled. A stored non-boolean value makes getBoolean throw,
			// which leaves enable false.
			enable = preferences.getBoolean(enabledKey, true);
		} catch (Exception e) {
		}

		if (enable) {
			startReporting();
		} else {
			Logger.debug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + appContext.getPackageName() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {

		// Only the enable flag matters here, and other keys are ignored. The read again defaults
		// to true and falls back to false on error.
		if (enabledKey.equals(key)) {
			Boolean enabled = false;
			try {
				enabled = preferences.getBoolean(enabledKey, true);
			} catch (Exception e) {
			}

			if (enabled) {
				startReporting();
			} else {
				CrashReporter.getInstance().disable();
			}
		}
	}

}
