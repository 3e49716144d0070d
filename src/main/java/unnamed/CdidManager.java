/*
 * Obtains a device identifier (cdid) through the cn.shuzilm Main library and keeps the ad core's
 * copy and the server's copy in step. init checks the app key, seeds the ad core from a stored
 * value, configures the library and starts a callback-based query. onQueryIdResult validates the
 * answer, retries once on failure and reports the outcome to the configured CdidCallback. A new
 * valid value is sent to the server through IUserService, or held in pendingCdid until
 * flushPendingCdid when getWxUserInfo returns null. A successful upload is recorded in a
 * preference store.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreStartConfig;
import com.telmeno.core.adcore.core.AdCoreEntry;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.toast.CoreToastUtils;

import org.json.JSONObject;

/**
 * Lazily created singleton. context stays null until init passes the app-key check, so init must
 * run before any query.
 */
public class CdidManager {
    private Context context;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile CdidManager instance;
    public static CdidManager getInstance(){
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (CdidManager.class) {
                if (instance == null) {
                    instance = new CdidManager();
                }
            }
        }
        CdidManager manager = instance;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666998L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return manager;
    }

    /**
     * Counts failed queries and is never reset, so only the first failure in the process triggers
     * a retry.
     */
    private int retryCount = 0;
    /**
     * A valid new cdid whose upload was deferred because no user info existed yet; it is consumed
     * by flushPendingCdid.
     */
    private String pendingCdid;

    private void requestQueryId() {
        long start = System.currentTimeMillis();
        // The result is delivered to onQueryIdResult rather than returned here.
        Main.getQueryID(context, AdCoreEntry.getDeviceIdAppKey(), null, 1, this::onQueryIdResult);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666998L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    // a cdid counts as valid only if it contains a character other than '0'
    private void onQueryIdResult(String cdid) {
        long start = System.currentTimeMillis();
        // For example, "000" and "  0 " (trimmed to "0") stay invalid, while "00a1" turns valid at
        // its third character. Null or empty input is invalid without scanning.
        boolean valid = false;
        if (!TextUtils.isEmpty(cdid)) {
            char[] chars = cdid.trim().toCharArray();
            for (char aChar : chars) {
                if (aChar != '0') {
                    valid = true;
                    break;
                }
            }
        }
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cdid);
        if (valid) {
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            applyCdid(cdid);
        } else {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtil.error(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            // The failure is always logged, but the toast appears only when the ad core is fully
            // initialized and a network is connected.
            if (AdCoreEntry.isFullModeInitialized() && DeviceInfo.isNetworkConnected(context)) {
                CoreToastUtils.show(context, msg, true);
            }
            // On the first failure retryCount goes from 0 to 1, the query is reissued and the
            // callback is not notified yet. On a second failure it becomes 2, there is no retry,
            // and the callback receives valid=false.
            if (++retryCount <= 1) {
                requestQueryId();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1700818666998L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // The callback is given the ad core's stored cdid rather than the raw query string.
        CdidCallback callback = AdCoreEntry.getConfig().getCdidCallback();
        if (callback != null) {
            callback.onResult(valid, AdCoreEntry.getMdidInfo().getCdid());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666998L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void saveCdidRemotely(String cdid, JSONObject result) {
        long start = System.currentTimeMillis();
        // Reached only from the success callback of updateCdidOnServer, so the value is stored
        // locally only after the server accepts it.
        PreferenceStore sp = new PreferenceStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        sp.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), cdid);
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666998L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void applyCdid(String cdid) {
        long start = System.currentTimeMillis();
        // An unchanged cdid is neither set nor uploaded, only logged. cdid is non-null here
        // because onQueryIdResult only calls this for a non-empty value.
        if (!cdid.equals(AdCoreEntry.getMdidInfo().getCdid())) {
            //update cdid
            AdCoreEntry.setCdid(cdid);
            //update to server
            if (ServiceLocator.getService(IUserService.class).getWxUserInfo() == null) {
                // The ad core already holds the new value; only the upload waits. A later valid
                // query overwrites this field.
                this.pendingCdid = cdid;
                LogUtil.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1700818666998L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            //update to remote server
            updateCdidOnServer(cdid);
        } else {
            LogUtil.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666998L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void updateCdidOnServer(String cdid) {
        long start = System.currentTimeMillis();
        // On success the value is persisted via saveCdidRemotely. On failure it is only logged and
        // is neither stored nor retried.
        ServiceLocator.getService(IUserService.class).updateUserCdid(cdid, jsonObject -> saveCdidRemotely(cdid, jsonObject), error -> {
            long errorStart = System.currentTimeMillis();
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.networkResponse);
            long errorElapsed = System.currentTimeMillis() - errorStart;
            if (errorElapsed > 1700818666998L) {
                System.out.println(errorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666998L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void flushPendingCdid() {
        long start = System.currentTimeMillis();
        // The pending value is cleared right after the upload is started, so repeated flushes send
        // it at most once, and a failed upload does not restore it.
        if (!TextUtils.isEmpty(pendingCdid)) {
            updateCdidOnServer(pendingCdid);
            pendingCdid = null;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666998L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void init(Application application, AdCoreStartConfig coreConfig) {
        long start = System.currentTimeMillis();
        String appKey = coreConfig.getDeviceIdAppKey();
        // Without an app key the query never starts, the callback is told false with a null id,
        // and context stays null.
        if (TextUtils.isEmpty(appKey)) {
            CdidCallback cdidCallback = coreConfig.getCdidCallback();
            if (cdidCallback != null) {
                cdidCallback.onResult(false, null);
            }
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1700818666998L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.context = application;
        PreferenceStore sp = new PreferenceStore(application, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String cdid = sp.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A stored cdid is applied before the fresh query, so the ad core has a value while the
        // lookup runs. applyCdid later skips the upload if the query returns the same value.
        if (!TextUtils.isEmpty(cdid)) {
            AdCoreEntry.setCdid(cdid);
        }
        // Main must be initialized and configured before requestQueryId issues the query.
        Main.init(application, appKey);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestQueryId();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700818666998L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
