/*
 * One shared instance holds the server uri, interaction mode, resource-id bundle and context,
 * which callers set through the setters before a crash happens. init() installs it as the
 * process-wide handler and disable() puts the earlier one back. On a crash it turns the stack
 * trace into text, logs it and may post a notification carrying that text, then passes the
 * exception on to the earlier handler. The inner ReportSenderThread reads the outer serverUri at
 * the moment it runs.
 */
package com.syvetor.business.crashreport;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Catches uncaught exceptions of the app (set up by CrashReportSettings), tells the user through a
 * notification that opens CrashReportDialog, and sends the report the user agrees to with
 * {@link ReportSenderThread} to the report server through HttpPoster.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

	private static final String logTag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

	/** extra of the dialog's intent holding the crash message: the same hidden key CrashReportDialog reads */
	static final String crashMessageKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final CrashReporter instance = new CrashReporter();

	private CrashReporter() {
	}

	private Uri serverUri;

	private ReportingInteractionMode interactionMode = ReportingInteractionMode.NOTIFICATION;

	/**
	 * Holds resource ids under the CrashReportSettings keys for title, icon, ticker and text.
	 * notifyCrash reads them with getInt, so a missing key yields 0.
	 */
	private Bundle resources = new Bundle();

	private Context context;

	private Thread.UncaughtExceptionHandler defaultHandler;

	private boolean enabled = false;

	public static CrashReporter getInstance() {
		return instance;
	}

	public void setServerUri(Uri serverUri) {
		this.serverUri = serverUri;
	}

	public void setInteractionMode(ReportingInteractionMode interactionMode) {
		this.interactionMode = interactionMode;
	}

	public void setResources(Bundle resources) {
		this.resources = resources;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Becomes the default handler of uncaught exceptions; the one it replaces still gets them afterwards.
	 */
	public synchronized void init() {
		// Repeated init() calls do nothing. Without this guard, a second call would store this
		// instance as defaultHandler, and uncaughtException would then call itself.
		if (enabled) {
			return;
		}
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		enabled = true;
	}

	/**
	 * Gives uncaught exceptions back to the handler that was there before init().
	 */
	public synchronized void disable() {
		if (!enabled) {
			return;
		}
		// Restores the earlier handler only while this instance is still the default, so a handler
		// installed after init() is left in place.
		if (Thread.getDefaultUncaughtExceptionHandler() == this) {
			Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
		}
		enabled = false;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		// Throwable is caught so that a failure while logging or notifying still lets the
		// exception reach the earlier handler or the process kill below.
		try {
			String crashMessage = buildCrashMessage(thread, throwable);
			Logger.error(logTag, crashMessage);
			if (interactionMode == ReportingInteractionMode.NOTIFICATION && context != null) {
				notifyCrash(crashMessage);
			}
		} catch (Throwable e) {
			Logger.error(logTag, "", e);
		}
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, throwable);
		} else {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	/**
	 * Returns text whose first line is "Thread: " plus the thread's name, followed by
	 * printStackTrace output including any "Caused by" chains.
	 */
	String buildCrashMessage(Thread thread, Throwable throwable) {
		StringWriter writer = new StringWriter();
		PrintWriter printer = new PrintWriter(writer);
		printer.println("Thread: " + thread.getName());
		throwable.printStackTrace(printer);
		printer.flush();
		return writer.toString();
	}

	private void notifyCrash(String crashMessage) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The channel id is the package name plus ".crash". Channels exist only from Android O, so
		// channel creation is guarded by the SDK check.
		String channelId = context.getPackageName() + ".crash";
		CharSequence title = context.getText(resources.getInt(CrashReportSettings.titleKey));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_HIGH));
		}

		Intent intent = new Intent(context, CrashReportDialog.class);
		intent.putExtra(crashMessageKey, crashMessage);
		// NEW_TASK is needed because the dialog activity is started from a notification, outside
		// any existing activity task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// FLAG_UPDATE_CURRENT replaces the extra of an earlier pending crash intent with the
		// newest message. FLAG_IMMUTABLE is required for apps targeting Android 12 or later.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				? new Notification.Builder(context, channelId) : new Notification.Builder(context);
		Notification notification = builder
				.setSmallIcon(resources.getInt(CrashReportSettings.iconKey))
				.setTicker(context.getText(resources.getInt(CrashReportSettings.tickerKey)))
				.setContentTitle(title)
				.setContentText(context.getText(resources.getInt(CrashReportSettings.notificationTextKey)))
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true)
				.setContentIntent(contentIntent)
				.build();
		manager.notify(CrashReportConstants.notificationId, notification);
	}

	/**
	 * Sends one crash message, with the app and device it happened on, to the report server.
	 */
	public class ReportSenderThread extends Thread {

		private String crashMessage;

		private Context context;

		public void setCrashMessage(String crashMessage) {
			this.crashMessage = crashMessage;
		}

		public void setContext(Context context) {
			this.context = context;
		}

		@Override
		public void run() {
			try {
				// If serverUri is null, String.valueOf gives "null", which URL rejects with an
				// exception. That exception is caught below, so no report is sent.
				HttpPoster.postParameters(buildReport(), new URL(String.valueOf(serverUri)));
			} catch (Exception e) {
				Logger.error(logTag, "", e);
			}
		}

		/**
		 * Builds the keys "crash", "package", "version", "model" and "android", and adds "memory"
		 * only when MemoryUtil returns text. A null crash message or versionName is sent as
		 * "null".
		 */
		Map<String, String> buildReport() throws Exception {
			Map<String, String> report = new HashMap<>();
			report.put("crash", String.valueOf(crashMessage));
			report.put("package", context.getPackageName());
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			report.put("version", String.valueOf(info.versionName));
			report.put("model", Build.MANUFACTURER + " " + Build.MODEL);
			report.put("android", Build.VERSION.RELEASE);
			String memory = new MemoryUtil(context).describeMemory();
			if (memory != null) {
				report.put("memory", memory);
			}
			return report;
		}
	}
}
