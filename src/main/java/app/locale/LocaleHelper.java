/*
 * Reads the user-selected and last-applied languages from the shared preferences cache, keeping
 * each in a field once read, and applies the selection to contexts. wrapContext leaves the context
 * as it is for DEFAULT. Otherwise it localizes the context in a way that depends on the API level.
 */
package app.locale;

import app.cache.PersistentCache;
import app.language.Language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleHelper {

    public LocaleApplication app;
    public PersistentCache<String> cache;
    public Language selectedLanguage;
    public Language lastLanguage;

    public LocaleHelper(LocaleApplication app) {
        this.app = app;
        this.cache = app.getPrefsCache();
    }

    /**
     * Wrap context to localize to the default or a language selected by the user.
     *
     * @param context the context to wrap
     * @return the wrapped context
     */
    public Context wrapContext(Context context) {
        Language selected = getSelectedLanguage();
        if (selected != Language.DEFAULT) {
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();

            Locale targetLanguage = new Locale(getSelectedLanguage().code);
            // From API 24 the single-locale list is set on the configuration and also as the
            // process-wide default list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(targetLanguage);
                LocaleList localeList = new LocaleList(targetLanguage);
                LocaleList.setDefault(localeList);
                configuration.setLocales(localeList);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                configuration.setLocale(targetLanguage);
            } else {
                // Below API 17 the shared resources are updated in place, and the original context
                // is returned instead of a new one.
                configuration.locale = targetLanguage;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                return context;
            }
            context = context.createConfigurationContext(configuration);
        }

        return context;
    }

    public Language detectLanguage() {
        Language result = getSelectedLanguage();
        if (result == Language.DEFAULT) {
            // Only the language part counts: a system locale of sk-SK yields SLOVAK, and any
            // language other than cs or sk yields ENGLISH.
            switch (Locale.getDefault().getLanguage()) {
                case "cs":
                    result = Language.CZECH;
                    break;
                case "sk":
                    result = Language.SLOVAK;
                    break;
                default:
                    result = Language.ENGLISH;
                    break;
            }
        }
        return result;
    }

    /**
     * @return language the user has selected to view the app with (default by default)
     */
    public Language getSelectedLanguage() {
        // Once the field is non-null it is returned as it is, without reading '#le' again.
        selectedLanguage = (Language) cache.getOrDefault("#le", selectedLanguage, Language.DEFAULT);
        return selectedLanguage;
    }

    /**
     * @return language the app has detected and applied the last time
     */
    public Language getLastLanguage() {
        lastLanguage = (Language) cache.getOrDefault("#ll", lastLanguage, Language.DEFAULT);
        return lastLanguage;
    }

}
