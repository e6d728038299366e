/*
 * Owns the preferences cache, LocaleHelper and UpdateScheduler and drives them through the app
 * lifecycle. attachBaseContext builds them in dependency order before wrapping the base context
 * with the selected locale. onCreate then counts the launch, runs scheduled update actions when
 * the installed version is newer, records that version and calls onFirstLaunch on the first
 * session.
 */
package app.locale;

import app.cache.PersistentCache;
import app.cache.UpdateScheduler;
import app.language.Language;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

public class LocaleApplication extends Application {

    public LocaleHelper localeHelper;
    public PersistentCache<String> prefsCache;

    public Integer launchCount;

    public UpdateScheduler updateScheduler;

    @Override
    public void onCreate() {
        super.onCreate();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            public int startedCount = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) { /* unused */ }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) { /* unused */ }

            @Override
            public void onActivityPaused(Activity activity) { /* unused */ }

            @Override
            public void onActivityStopped(Activity activity) {
                // Every stop decrements the count of starts, which a pause and resume leave as they
                // are; reaching zero is treated as the app leaving the foreground.
                if (--startedCount == 0) {
                    // Last activity stopped, save last language, flush cache
                    LocaleHelper localeHelper = getLocaleHelper();
                    // detectLanguage turns DEFAULT into a concrete language, so '#ll' changes only
                    // when the effective language differs.
                    Language newLanguage = localeHelper.detectLanguage();
                    Language lastLanguage = localeHelper.getLastLanguage();
                    if (!newLanguage.equals(lastLanguage)) {
                        localeHelper.cache.putValue("#ll", localeHelper.lastLanguage = newLanguage);
                    }

                    // Writing here persists the launch count, version and language entries before
                    // the app sits in the background.
                    getPrefsCache().flush();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { /* unused */ }

            @Override
            public void onActivityDestroyed(Activity activity) { /* unused */ }

        });

        // launchCount represents the most recent app session number
        if (getLaunchCount() + 1 == Integer.MAX_VALUE) {
            // When the count would reach Integer.MAX_VALUE it restarts at 1, and the next step
            // raises it to 2, so a wrapped session never counts as the first.
            launchCount = 1;
            getPrefsCache().putValue("#ns", launchCount);
        }

        // On a first run the field is null and '#ns' is absent, so getLaunchCount returns 0 and
        // this stores 1.
        launchCount = getLaunchCount() + 1;
        getPrefsCache().putValue("#ns", launchCount);

        UpdateScheduler scheduler = this.updateScheduler;
        // The stored version must be read before it is overwritten below, and the actions run in
        // ascending version order.
        int storedVersion = scheduler.getStoredVersion();
        if (storedVersion < scheduler.appVersionCode) {
            for (UpdateScheduler.UpdateAction action : scheduler.actionsByVersion.values()) {
                action.run();
            }
        }

        // Recording the installed version means the next launch schedules only actions above it.
        scheduler.cache.putValue(scheduler.keyPrefix + "#lv", storedVersion = scheduler.appVersionCode);
        scheduler.storedVersion = storedVersion;

        if (getLaunchCount() == 1) {
            onFirstLaunch();
        }
    }

    public void onSchedulerReady(UpdateScheduler scheduler) {}

    @Override
    public void attachBaseContext(Context base) {
        // The cache must exist first, because LocaleHelper and the scheduler read it through
        // getPrefsCache. It is given base because this application has no base context until
        // super.attachBaseContext.
        prefsCache = new PersistentCache<>(base, base.getPackageName());
        localeHelper = new LocaleHelper(this);

        updateScheduler = new UpdateScheduler(base, this.getPrefsCache(), "#up");
        // Subclasses register actions here, and this runs before onCreate executes them.
        onSchedulerReady(updateScheduler);

        super.attachBaseContext(getLocaleHelper().wrapContext(base));
    }

    public final int getLaunchCount() {
        launchCount = (Integer) getPrefsCache().getOrDefault("#ns", launchCount, 0);
        return launchCount;
    }

    public final PersistentCache<String> getPrefsCache() {
        return prefsCache;
    }

    /**
     * Called when the app runs for the very first time.
     *
     * Override to add initialization.
     */
    public void onFirstLaunch() {
    }

    public void restartApp() {
        // Flushing comes first because exiting the process skips the stop callback that normally
        // writes the cache.
        getPrefsCache().flush();

        Context context = getApplicationContext();
        context.startActivity(Intent.makeRestartActivityTask(
                context.getPackageManager()
                        .getLaunchIntentForPackage(context.getPackageName()).getComponent()
        ));

        Runtime.getRuntime().exit(0);
    }

    public final LocaleHelper getLocaleHelper() {
        return localeHelper;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Update the configuration for older Android versions
            getLocaleHelper().wrapContext(this);
        }
    }

}
