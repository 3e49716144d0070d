/*
 * Static entry points that take JSONObject arguments and answer in one of three ways: a JSON
 * string, a plain value, or a later call on a dsbridge CompletionHandler. Downloads go through the
 * TaskDispatcher singleton, which receives an UpdateInfo plus an UpdateConfigBuilder, and
 * downloadFile reports start, progress, error and completion as small JSON status objects. The
 * save, get and remove calls share the session PrefsHelper store, and all three join the same
 * decoded prefix to the caller's key, so they address the same entries. showLoading and
 * dismissLoading keep no state here: the caller holds the returned dialog and passes it back.
 * Every JSON field name is produced at run time by StringDecoder.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.base.utils.ApkUtils;
import com.syvetor.base.utils.ByteUtils;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.base.utils.IntentUtils;
import com.syvetor.base.utils.ScreenUtils;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.download.update.CacheUpdateFileStorage;
import com.syvetor.business.download.update.DownloadCallbackAdapter;
import com.syvetor.business.download.update.DownloadNotificationCreator;
import com.syvetor.business.download.update.NoOpUpdateStep;
import com.syvetor.business.download.update.NotificationInstallCreator;
import com.syvetor.business.download.update.UpdateFileStorage;
import com.syvetor.business.utils.ActivityStackManager;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackgroundIoExecutor;
import unnamed.DownloadProgressListener;
import unnamed.ServiceRouter;
import unnamed.TaskDispatcher;
import unnamed.TaskRunner;
import unnamed.UpdateConfigBuilder;
import unnamed.UpdateInfo;

import wendu.dsbridge.CompletionHandler;

/**
 * Has no fields; every method is static and reads its inputs from the arguments it is given.
 */
public final class CocosBridge {

    /**
     * Reads a force flag, a URL and a version, then dispatches an update task; unlike
     * downloadFile, no empty-URL check is made before dispatch.
     */
    public static void startDownloadInstall(JSONObject jsonObject) {
        boolean isForce = jsonObject.optBoolean(StringDecoder.decode(new byte[0], new byte[0]), false);
        String updateUrl = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]), "");
        // With no version given, the current time in milliseconds becomes the version name, so two
        // unversioned requests get different names.
        String version = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]),
                String.valueOf(System.currentTimeMillis()));
        UpdateInfo updateInfo = new UpdateInfo();
        updateInfo.setForced(isForce);
        updateInfo.setUpdateUrl(updateUrl);
        updateInfo.setVersionName(version);

        // Downloads are kept in CacheUpdateFileStorage, the install prompt comes from
        // NotificationInstallCreator, and NoOpUpdateStep is set as the update step.
        UpdateConfigBuilder updateConfig = UpdateConfigBuilder.create();
        updateConfig.setFileCreator(new CacheUpdateFileStorage());
        // Forced updates download without the notification handler
        if (!isForce) {
            updateConfig.setDownloader(new DownloadNotificationCreator());
        }
        updateConfig.setPromptCreator(new NotificationInstallCreator());
        updateConfig.setUpdateStep(new NoOpUpdateStep());

        TaskDispatcher.getInstance().executeBid(updateInfo, updateConfig);
    }

    /**
     * When the URL is empty nothing is dispatched and the handler is never called, so the caller
     * gets no answer at all.
     */
    public static void downloadFile(JSONObject jsonObject, final CompletionHandler handler) {
        String downloadUrl = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]), "");
        // The version falls back to the URL, the same fallback checkDownloadedFiles uses, so both
        // derive one file name from UpdateFileStorage.getFileName(version).
        String version = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]), downloadUrl);
        String cacheDir = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
        if (!TextUtils.isEmpty(downloadUrl)) {
            UpdateInfo updateInfo = new UpdateInfo();
            updateInfo.setForced(false);
            updateInfo.setUpdateUrl(downloadUrl);
            updateInfo.setVersionName(version);

            UpdateConfigBuilder updateConfig = UpdateConfigBuilder.create();
            // Files are stored under the cache directory name the caller chose, or a decoded
            // default when none is given.
            updateConfig.setFileCreator(new UpdateFileStorage(cacheDir));
            updateConfig.setUpdateStep(new NoOpUpdateStep());
            // The adapter turns download events into JSON status codes: 0 on start, 1 on progress,
            // 2 on completion and -1 on error. Start and progress use setProgressData, which
            // leaves the handler open, while error and completion end it with complete.
            updateConfig.setDownloader(new DownloadCallbackAdapter(new DownloadProgressListener() {
                @Override
                public void onDownloadProgress(long current, long total) {
                    JSONObject js = new JSONObject();
                    // For example, current 512 and total 2048 give a rate of 0.25, so 25.0 is
                    // passed to the decoded format pattern and the decoded suffix is appended.
                    double rate = (double) current / total;
                    String progress;
                    // A rate above 1 gets a fixed decoded text instead of a formatted percentage.
                    if (rate > 1) {
                        progress = StringDecoder.decode(new byte[0], new byte[0]);
                    } else {
                        String rateFormat = StringDecoder.decode(new byte[0], new byte[0]);
                        progress = String.format(rateFormat, rate * 100) + StringDecoder.decode(new byte[0], new byte[0]);
                    }
                    try {
                        js.put(StringDecoder.decode(new byte[0], new byte[0]), current);
                        js.put(StringDecoder.decode(new byte[0], new byte[0]), total);
                        js.put(StringDecoder.decode(new byte[0], new byte[0]), progress);
                        // Status 1 marks a progress event; the byte counts and the formatted text
                        // go out with it.
                        js.put(StringDecoder.decode(new byte[0], new byte[0]), 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.setProgressData(js.toString());
                }

                @Override
                public void onDownloadError(Throwable t) {
                    JSONObject js = new JSONObject();
                    try {
                        // Status -1 closes the call on any download error; the Throwable itself is
                        // not passed on.
                        js.put(StringDecoder.decode(new byte[0], new byte[0]), -1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.complete(js.toString());
                }

                @Override
                public void onDownloadComplete(File file) {
                    JSONObject js = new JSONObject();
                    try {
                        // Status 2 closes the call; the downloaded File is not included in the
                        // reply.
                        js.put(StringDecoder.decode(new byte[0], new byte[0]), 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.complete(js.toString());
                }

                @Override
                public void onDownloadStart() {
                    JSONObject js = new JSONObject();
                    try {
                        // Status 0 is sent through setProgressData, so later progress updates and
                        // the final complete can still reach the caller.
                        js.put(StringDecoder.decode(new byte[0], new byte[0]), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.setProgressData(js.toString());
                }
            }));
            TaskDispatcher.getInstance().executeBid(updateInfo, updateConfig);
        }
    }

    /**
     * Lists directories and checks APK files on the BackgroundIoExecutor, off the calling thread.
     * A missing array, or any exception during the scan, leaves the handler uncalled.
     */
    public static void checkDownloadedFiles(JSONObject jsonObject, final CompletionHandler handler) {
        JSONArray urls = jsonObject.optJSONArray(StringDecoder.decode(new byte[0], new byte[0]));
        if (urls != null) {
            // The length is read once, before the task is queued.
            final int length = urls.length();
            BackgroundIoExecutor.getExecutor().execute(() -> {
                try {
                    // Keeps only the entries whose downloaded package exists and is valid
                    JSONArray ja = new JSONArray();
                    for (int i = 0; i < length; i++) {
                        JSONObject js = urls.getJSONObject(i);
                        String updateUrl = js.optString(StringDecoder.decode(new byte[0], new byte[0]), "");
                        String version = js.optString(StringDecoder.decode(new byte[0], new byte[0]), updateUrl);
                        // Each entry may name its own cache directory; otherwise a decoded default
                        // name is used.
                        File dir = UpdateFileStorage.getAppCacheDir(js.optString(StringDecoder.decode(new byte[0], new byte[0]),
                                StringDecoder.decode(new byte[0], new byte[0])));
                        File[] files = dir.listFiles();
                        if (files != null) {
                            for (File file : files) {
                                // Only a regular file whose name matches the one derived from this
                                // entry's version counts; directories with that name are skipped.
                                if (file.getName().equals(UpdateFileStorage.getFileName(version)) && !file.isDirectory()) {
                                    // The loop stops at the first matching name whether the APK is
                                    // valid or not, so one invalid file excludes the entry.
                                    boolean isPackageValid = ApkUtils.isApkValid(AppHelper.getApplication(), file.getAbsolutePath());
                                    if (isPackageValid) {
                                        // The caller's own entry object is echoed back, so the
                                        // reply has the same shape as the input entries.
                                        ja.put(js);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    JSONObject js = new JSONObject();
                    // The kept entries are wrapped under a single decoded key in the reply object.
                    js.put(StringDecoder.decode(new byte[0], new byte[0]), ja);
                    handler.complete(js.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Looks up the prefixed key in the session preferences and returns the caller's default, or an
     * empty string, when no entry exists.
     */
    public static String getStoredValue(JSONObject jsonObject) {
        String key = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        String def = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]), "");
        PrefsHelper preferences = PrefsHelper.getSessionPreferences(AppHelper.getApplication());
        return preferences.getString(StringDecoder.decode(new byte[0], new byte[0]) + key, def);
    }

    /**
     * Maps the NetworkUtils type to a decoded label. When there is no connection, or the type is
     * NETWORK_NO, the field holds an empty string.
     */
    public static String getNetworkType() {
        boolean isConnected = NetworkUtils.isConnected();
        String netWorkType = "";
        if (isConnected) {
            NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
            switch (type) {
                case NETWORK_WIFI:
                    netWorkType = StringDecoder.decode(new byte[0], new byte[0]);
                    break;
                case NETWORK_4G:
                    netWorkType = StringDecoder.decode(new byte[0], new byte[0]);
                    break;
                case NETWORK_3G:
                    netWorkType = StringDecoder.decode(new byte[0], new byte[0]);
                    break;
                case NETWORK_2G:
                    netWorkType = StringDecoder.decode(new byte[0], new byte[0]);
                    break;
                case NETWORK_ETHERNET:
                    netWorkType = StringDecoder.decode(new byte[0], new byte[0]);
                    break;
                case NETWORK_UNKNOWN:
                    netWorkType = StringDecoder.decode(new byte[0], new byte[0]);
                    break;
                case NETWORK_NO:
                    break;
            }
        }
        JSONObject js = new JSONObject();
        try {
            js.put(StringDecoder.decode(new byte[0], new byte[0]), netWorkType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js.toString();
    }

    /**
     * Does nothing for null, so it can be called before any dialog was created.
     */
    public static void dismissLoading(LoadingV2Dialog loadingDialog) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Gives false for a null argument or an empty package name; otherwise
     * AppHelper.isPackageAvailable decides.
     */
    public static boolean isAppInstalled(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }

        String pkg = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }

        return AppHelper.isPackageAvailable(AppHelper.getApplication(), pkg);
    }

    /**
     * Builds an ARouter Postcard from the URL. A null argument or an empty URL returns at once,
     * and exceptions from parsing or navigation are printed and then dropped.
     */
    public static void navigateTo(JSONObject jsonObject, NavCallback closeSelfNavCallback) {
        if (jsonObject == null) {
            return;
        }
        String url = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        boolean callback = jsonObject.optBoolean(StringDecoder.decode(new byte[0], new byte[0]));
        if (TextUtils.isEmpty(url)) {
            return;
        }

        try {
            Postcard postcard = ARouter.getInstance().build(Uri.parse(url));
            // The flag defaults to false; only when it is true is the given NavCallback passed,
            // along with a null context.
            if (callback) {
                postcard.navigation(null, closeSelfNavCallback);
            } else {
                postcard.navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the activity's screen height in pixels, converted to dip by DisplayUtils.
     */
    public static double getScreenRatio(Activity activity) {
        return DisplayUtils.pxToDip(ScreenUtils.getScreenHeight(activity));
    }

    /**
     * The boolean returned by IntentUtils.openUrl for the given package name decides the flag. The
     * handler is always completed, with an empty object if the put fails.
     */
    public static void checkPackageInstalled(Context context, JSONObject jsonObject, CompletionHandler handler) {
        String packageName = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        JSONObject js = new JSONObject();
        try {
            boolean isInstalled = IntentUtils.openUrl(context, packageName);
            if (isInstalled) {
                js.put(StringDecoder.decode(new byte[0], new byte[0]), true);
            } else {
                js.put(StringDecoder.decode(new byte[0], new byte[0]), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(js.toString());
    }

    /**
     * Uses the same prefix as saveStoredValue and getStoredValue, so it removes exactly the entry
     * they write and read.
     */
    public static void removeStoredValue(JSONObject jsonObject) {
        PrefsHelper preferences = PrefsHelper.getSessionPreferences(AppHelper.getApplication());
        String key = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        preferences.remove2(StringDecoder.decode(new byte[0], new byte[0]) + key);
    }

    /**
     * Adds a timestamp field to the caller's own object before encoding, so the caller sees that
     * change too.
     */
    public static String encodeWithTimestamp(JSONObject jsonObject) {
        try {
            jsonObject.put(StringDecoder.decode(new byte[0], new byte[0]), System.currentTimeMillis());
            // Encodes the payload, then wraps it in Base64; falls back to plain JSON on failure
            byte[] encode = ByteUtils.encode(jsonObject.toString().getBytes(), 3);
            // NO_WRAP keeps the Base64 text on one line with no line breaks.
            return new String(Base64.encode(encode, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fallback already carries the timestamp whenever the put succeeded before the
        // failure.
        return jsonObject.toString();
    }

    /**
     * A missing value is stored as an empty string; the result of commit2 is returned as the
     * success flag.
     */
    public static boolean saveStoredValue(JSONObject jsonObject) {
        String key = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        String value = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        PrefsHelper preferences = PrefsHelper.getSessionPreferences(AppHelper.getApplication());
        preferences.putString(StringDecoder.decode(new byte[0], new byte[0]) + key, value);
        return preferences.commit2();
    }

    /**
     * Reuses the given dialog, or builds a new one on the activity found from the context, or else
     * on the top activity of the stack. When neither exists it shows nothing and returns null. The
     * caller must keep the result for dismissLoading.
     */
    public static LoadingV2Dialog showLoading(Context context, LoadingV2Dialog loadingDialog, JSONObject jsonObject) {
        if (loadingDialog == null) {
            Activity activity = ActivityUtils.getActivityByContext(context);
            if (activity == null) {
                activity = ActivityStackManager.getInstance().getTopActivity();
            }
            if (activity != null) {
                loadingDialog = new LoadingV2Dialog(activity);
            }
        }
        if (loadingDialog != null) {
            // The image and the cancelable option are applied only when arguments are given;
            // cancelable defaults to false.
            if (jsonObject != null) {
                String imageUrl = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]), "");
                boolean cancelable = jsonObject.optBoolean(StringDecoder.decode(new byte[0], new byte[0]), false);
                loadingDialog.setImageUrl(imageUrl);
                loadingDialog.setCancelable(cancelable);
            }
            loadingDialog.show();
        }
        return loadingDialog;
    }

    /**
     * Shows the main service's no-network dialog and, when its callback runs, completes the
     * handler with an empty JSON object.
     */
    public static void invokeWithCallback(Context context, CompletionHandler handler) {
        ServiceRouter.getInstance().getMainService().showNoNetworkDialog(context, () -> {
            JSONObject js = new JSONObject();
            handler.complete(js.toString());
        });
    }

    /**
     * Returns quietly for a null argument or empty text; the toast itself is built inside a task
     * posted to TaskRunner.
     */
    public static void showToast(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        String content = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        if (TextUtils.isEmpty(content)) {
            return;
        }

        TaskRunner.post(() -> ToastUtils2.makeText(AppHelper.getApplication(), content, Toast.LENGTH_SHORT).show());
    }

    /**
     * Serializes the account service's user info object with fastjson.
     */
    public static String getUserInfoJson() {
        return JSON.toJSONString(ServiceRouter.getInstance().getAccountService().getUserInfo());
    }

    /**
     * The duration defaults to 500 milliseconds. The service is looked up by a decoded name and
     * cast to Vibrator, and vibration happens only if the device reports a vibrator.
     */
    public static void vibrate(JSONObject jsonObject) {
        int time = jsonObject.optInt(StringDecoder.decode(new byte[0], new byte[0]), 500);
        Vibrator vibrator = (Vibrator) AppHelper.getApplication().getSystemService(
                StringDecoder.decode(new byte[0], new byte[0]));
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(time);
        }
    }
}
