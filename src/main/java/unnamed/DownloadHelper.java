/*
 * Singleton that queues file downloads through the system DownloadManager on a background thread
 * and tracks them to completion with two broadcast receivers. enqueueDownload records each named
 * download's id-to-name mapping and marks the name pending. It can also mark the name for
 * auto-install. The completion receiver looks the id up and passes the downloaded file to
 * AppUtils2.installApk when the name is marked, then drops the name from pending. The package
 * receiver launches a marked package when a matching broadcast arrives and unmarks it. Once both
 * name lists are empty, the receivers are unregistered, all state is cleared and the singleton is
 * reset, so the next getInstance builds a fresh helper.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper {
    private static volatile DownloadHelper instance;
    private Context context;
    private DownloadManager downloadManager;
    private BroadcastReceiver downloadCompleteReceiver;
    private BroadcastReceiver packageReceiver;
    /**
     * Names of downloads that were enqueued but not yet reported complete. The list is
     * synchronized because enqueueing runs on a worker thread while the receivers run on the main
     * thread.
     */
    private List<String> pendingNames;
    /**
     * Names whose finished file should be installed and whose package should then be launched. A
     * name leaves this list only when its package broadcast arrives or when the helper is torn
     * down.
     */
    private List<String> autoInstallNames;
    /**
     * Maps the id returned by DownloadManager.enqueue to the caller's name, so the completion
     * broadcast, which carries only the id, can be matched back to a name.
     */
    private ConcurrentHashMap<Long, String> downloadIdToName;

    private DownloadHelper(Context context) {
        // Keeps the application context, so the long-lived singleton and its receiver
        // registrations are not tied to the caller's component.
        this.context = context.getApplicationContext();
        pendingNames = Collections.synchronizedList(new ArrayList<>());
        autoInstallNames = Collections.synchronizedList(new ArrayList<>());
        downloadIdToName = new ConcurrentHashMap<>();
        // Receivers are registered at construction, so every helper listens from creation until
        // unregisterReceivers runs.
        registerReceivers();
    }

    /**
     * Tears everything down only when no download is pending and no install is waiting for its
     * package broadcast. The receivers call this after each change to that state.
     */
    private void releaseIfIdle() {
        long start = System.currentTimeMillis();
        if (pendingNames.isEmpty() && autoInstallNames.isEmpty()) {
            unregisterReceivers();
        }
        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700818666924L)
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Forces teardown whether or not work is pending; does nothing if no helper exists.
     */
    public static void release() {
        long start = System.currentTimeMillis();
        if (instance != null) {
            instance.unregisterReceivers();
        }
        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700818666924L)
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Double-checked lazy creation on the class monitor; instance is volatile so other threads see
     * a fully built helper. Because teardown nulls instance, a call after teardown returns a new
     * helper with fresh receivers.
     */
    public static DownloadHelper getInstance(Context context) {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }
        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700818666924L)
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return instance;
    }

    private void registerReceivers() {
        long start = System.currentTimeMillis();
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long callbackStart = System.currentTimeMillis();
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction()
                        .equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    // The scheme-specific part of the broadcast's data URI is compared with the
                    // auto-install names, so a download's name must equal this value for the
                    // launch to happen.
                    String schemeSpecificPart = intent.getData().getSchemeSpecificPart();
                    if (autoInstallNames.contains(schemeSpecificPart)) {
                        AppUtils2.launchPackage(context, schemeSpecificPart);
                        // Unmarking before releaseIfIdle lets the idle check see the shortened
                        // list.
                        autoInstallNames.remove(schemeSpecificPart);
                        releaseIfIdle();
                    }
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1700818666923L)
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        };
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(StringDecoder.decode(new byte[] {}, new byte[] {}));
        packageFilter.addDataScheme(StringDecoder.decode(new byte[] {}, new byte[] {}));
        context.registerReceiver(packageReceiver, packageFilter);

        downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long callbackStart = System.currentTimeMillis();
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction()
                        .equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {

                    // The id extra defaults to -1 when absent. Such an id matches no row, so
                    // moveToFirst fails, filePath stays null and nothing is installed.
                    long downloadId = intent.getLongExtra(StringDecoder.decode(new byte[] {}, new byte[] {}),
                            -1L);

                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = null;
                    String filePath = null;

                    try {
                        cursor = downloadManager.query(query);

                        if (cursor.moveToFirst()) {
                            // On API 23 and below a column is read directly as a file path. On
                            // newer versions a column is read as a URI string and its path
                            // component is used, and filePath stays null if the column is null.
                            if (Build.VERSION.SDK_INT <= 23) {
                                filePath = cursor.getString(
                                        cursor.getColumnIndex(StringDecoder.decode(new byte[] {}, new byte[] {})));
                            } else {
                                String uriString = cursor.getString(cursor.getColumnIndex(
                                        StringDecoder.decode(new byte[] {}, new byte[] {})));
                                if (uriString != null) {
                                    Uri fileUri = Uri.parse(uriString);
                                    filePath = fileUri.getPath();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Failures are only logged: filePath stays null, so no install happens,
                        // but the name is still cleared from pending below.
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // Installing needs both a resolved file and a marked name. A download enqueued
                    // with an empty name has no mapping, so name is null and nothing is installed
                    // or removed.
                    String name = downloadIdToName.get(downloadId);
                    if (filePath != null && autoInstallNames.contains(name)) {
                        AppUtils2.installApk(DownloadHelper.this.context, new File(filePath));
                    }
                    // The name leaves pending even when the install was skipped. It stays in
                    // autoInstallNames until its package broadcast arrives, which keeps the
                    // receivers registered until then.
                    pendingNames.remove(name);
                    releaseIfIdle();
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1700818666923L)
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        };
        context.registerReceiver(downloadCompleteReceiver,
                new IntentFilter(StringDecoder.decode(new byte[] {}, new byte[] {})));
        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700818666924L)
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private void unregisterReceivers() {
        long start = System.currentTimeMillis();
        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(downloadCompleteReceiver);
        pendingNames.clear();
        autoInstallNames.clear();
        downloadIdToName.clear();
        // Nulling the singleton after clearing means later getInstance calls never hand out this
        // torn-down helper.
        instance = null;
        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700818666924L)
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Runs on the worker thread started by downloadAsync. The DownloadManager service is fetched
     * on first use and reused afterwards.
     */
    private void enqueueDownload(String title, String url, String name, boolean isInstall) {
        long start = System.currentTimeMillis();
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        try {
            Uri downloadUri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            String fileName = title;
            // A null title falls back to the current time in milliseconds as the file name. A
            // fixed suffix is appended if the name lacks it, and the file is saved in the public
            // Downloads directory.
            if (fileName == null) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
            if (!fileName.endsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                fileName += StringDecoder.decode(new byte[] {}, new byte[] {});
            }
            request.setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOWNLOADS, fileName);
            // A null title becomes an empty description prefix. The notification stays visible
            // after the download completes.
            request.setDescription((title != null ? title : "")
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[] {}, new byte[] {}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long downloadId = downloadManager.enqueue(request);
            // Tracking is recorded only after enqueue succeeds and only for a non-empty name. An
            // unnamed download still runs, but it is never installed and never keeps the receivers
            // alive.
            if (!TextUtils.isEmpty(name)) {
                downloadIdToName.put(downloadId, name);
                pendingNames.add(name);
                if (isInstall) {
                    autoInstallNames.add(name);
                }
            }
        } catch (Exception e) {
            // Any exception from building or enqueueing the request is reported with a toast. The
            // toast is posted to the main looper because this method runs off the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    long callbackStart = System.currentTimeMillis();
                    com.telmeno.core.base.utils.toast.CoreToastUtils.show(context, title
                            + StringDecoder.decode(new byte[] {}, new byte[] {}), false);
                    {
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1700818666924L)
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
            });
        }
        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700818666924L)
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Each call starts a new unpooled thread that runs enqueueDownload, so the caller returns
     * before the request is queued.
     */
    public void downloadAsync(String title, String url, String name, boolean isInstall) {
        long start = System.currentTimeMillis();
        new Thread(new Runnable() {

            @Override
            public void run() {
                long callbackStart = System.currentTimeMillis();
                enqueueDownload(title, url, name, isInstall);
                {
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1700818666924L)
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        }).start();
        {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700818666924L)
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
