/*
 * Keeps a process-wide cache of install-reminder data keyed by package name, reached through a
 * lazily created singleton. Entries are only written through cacheAppData, into a concurrent map
 * shared by all callers.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.installReminder.data.InstallAppData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallAppDataCache {
    
    /**
     * ConcurrentHashMap rejects null keys and values, which is why cacheAppData filters both
     * before putting.
     */
    private static  Map<String, InstallAppData> appDataMap = new ConcurrentHashMap<String, InstallAppData>();

    private static Map<String, InstallAppData> backupAppDataMap = new ConcurrentHashMap<String, InstallAppData>();

    private InstallAppDataCache() {
    }

    public void removeAppData(String packageName) {
    }

    public void reportAppData(InstallAppData appData) {
    }

    public void cacheAppData(String packageName, InstallAppData appData) {
        // Empty or null package names and null data are dropped silently; a second put for the
        // same package replaces the earlier entry.
        if (!TextUtils.isEmpty(packageName) && null != appData) {
            appDataMap.put(packageName, appData);
        }
    }


    /**
     * volatile lets the unlocked first check in getInstance see an instance published by the
     * locked second check.
     */
    private volatile static InstallAppDataCache instance = null;

    public static InstallAppDataCache getInstance() {
            if (instance == null) {
                synchronized (InstallAppDataCache.class) {
                    // The second check stops two threads that both passed the first check from
                    // each creating an instance.
                    if (instance == null) {
                        instance = new InstallAppDataCache();
                    }
                }
            }
            return instance;

    }

}
