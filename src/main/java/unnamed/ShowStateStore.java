/*
 * Stores install and show state in app preferences behind KeyValueStore, created once as a lazy
 * singleton. containsKey and putValue read and write a string set in the config preferences, while
 * removeAll and saveAll use the user preferences. The ready flag is held in memory only, so after
 * a restart isReady returns true until setEnabled is called again.
 */
package unnamed;

import com.syvetor.base.utils.AppClock;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ShowStateStore implements KeyValueStore {
    /**
     * In-memory only; nothing here is written to preferences.
     */
    private Map<String, Boolean> showFlags = new HashMap<>();

    /**
     * A missing key and a stored null both yield the default.
     */
    private boolean getFlag(String name, boolean defaultValue) {
        if (!showFlags.containsKey(name)) {
            return defaultValue;
        }
        if (showFlags.get(name) == null) {
            return defaultValue;
        }
        return showFlags.get(name);
    }

    public static ShowStateStore getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public boolean containsKey(String packageName) {
        // A missing set reads as empty, so an unknown package gives false.
        Set<String> installedApps = PrefsHelper.getConfigPreferences(AppHelper.getApplication()).getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        return installedApps.contains(packageName);
    }

    @Override
    public int removeAll(Set<String> packageNames) {
        Set<String> installedApps = PrefsHelper.getUserPreferences(AppHelper.getApplication()).getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        // Mutates the caller's set and returns how many entries remain. For example, given {a, b,
        // c} with {b} stored, the set becomes {a, c} and the result is 2; a null set gives 0.
        if (packageNames != null) {
            packageNames.removeAll(installedApps);
            return packageNames.size();
        }
        return 0;
    }

    @Override
    public void saveAll(Set<String> packageNames) {
        if (packageNames == null) {
            return;
        }
        PrefsHelper prefsHelper = PrefsHelper.getUserPreferences(AppHelper.getApplication());
        // Overwrites the stored set rather than merging with it.
        prefsHelper.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), packageNames);
        prefsHelper.commitAsync();
    }

    @Override
    public void putValue(String packageName) {
        PrefsHelper prefsHelper = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
        // Read, add, then write back; repeating a package leaves the set unchanged.
        Set<String> installedApps = prefsHelper.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<>());
        installedApps.add(packageName);
        prefsHelper.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), installedApps);
        prefsHelper.commitAsync();
    }

    @Override
    public boolean isReady() {
        // Defaults to true until setEnabled stores a value.
        return getFlag(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    @Override
    public String getValue() {
        // Returns "" when nothing has been stored.
        return PrefsHelper.getConfigPreferences(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @Override
    public void setEnabled(boolean enabled) {
        showFlags.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
    }

    @Override
    public void clear() {
        PrefsHelper prefsHelper = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
        // Stores the current AppClock time formatted as YYYY_MM_DD_HH_MM_SS; nothing is removed.
        prefsHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.base.utils.date.DateUtils.format(new Date(AppClock.getInstance().currentTime()), com.syvetor.base.utils.date.DateStyle.YYYY_MM_DD_HH_MM_SS));
        prefsHelper.commitAsync();
    }

    private ShowStateStore() {
    }

    private static class InstanceHolder {
        private static final ShowStateStore instance = new ShowStateStore();
    }
}
