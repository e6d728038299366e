/*
 * Collects update actions keyed by app version code, keeping only versions above the last recorded
 * one and no higher than the installed one. The TreeMap keeps them in ascending version order. The
 * recorded version is read lazily from the cache under prefix+'#lv'. When that key is absent, the
 * installed version code is used instead, so nothing can be scheduled on a first run.
 */
package app.cache;

import android.content.Context;

import java.util.TreeMap;

public class UpdateScheduler {

    public interface UpdateAction {
        void run();
    }

    public TreeMap<Integer, UpdateAction> actionsByVersion = new TreeMap<>();
    public PersistentCache<String> cache;

    public Context context;
    public String keyPrefix;
    public Integer storedVersion;

    public int appVersionCode;

    public UpdateScheduler(Context context, PersistentCache<String> cache, String prefix) {
        this.context = context;
        this.cache = cache;
        this.keyPrefix = prefix;

        try {
            appVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception ignore) {
            appVersionCode = -1;
        }
    }

    public int getStoredVersion() {
        if (storedVersion == null) {
            if (cache.containsKey(keyPrefix + "#lv")) {
                storedVersion = cache.getValue(keyPrefix + "#lv");
            } else {
                try {
                    storedVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                } catch (Exception ignore) {
                    storedVersion = -1;
                }
            }
        }

        return storedVersion;
    }

    public void scheduleAction(int version, UpdateAction action) {

        // With a stored version of 5 and an installed version of 8, versions 6, 7 and 8 are kept,
        // while 5 and 9 are dropped.
        if (version > getStoredVersion() && version <= appVersionCode) {
            actionsByVersion.put(version, action);
        }
    }

}
