/*
 * Defaults used by the unit classes, and persisted app settings read from a PersistentCache under
 * two-letter keys. The column layout falls back to DEFAULT_LAYOUT, and each of the four dialog
 * flags falls back to true. Every getter caches the value it reads in its field. Only the column
 * layout has a setter.
 */
package app.settings;

import app.cache.PersistentCache;

import app.settings.layout.ColumnLayout;

import model.unit.option.DisplayStyle;
import model.unit.option.SourceMode;

public final class AppSettings {
    public static final ColumnLayout DEFAULT_LAYOUT = ColumnLayout.ONE_COLUMN;
    public static final DisplayStyle DEFAULT_STYLE = DisplayStyle.ABBREVIATION;
    public static final SourceMode DEFAULT_SOURCE = SourceMode.OWN;
    /**
     * UnitStore.getMode uses this as its default, while UnitItem.getSourceMode uses
     * DEFAULT_SOURCE; both are OWN.
     */
    public static final SourceMode DEFAULT_MODE = DEFAULT_SOURCE;

    public PersistentCache<String> store;
    public ColumnLayout columns;
    public Boolean showAboutDialog, showFacebookDialog, showSupportDialog, showTryItDialog;

    public AppSettings(PersistentCache<String> store) {
        this.store = store;
    }

    public ColumnLayout getColumns() {
        return columns = (ColumnLayout) store.getOrDefault("ms", columns, DEFAULT_LAYOUT);
    }

    public void setColumns(ColumnLayout layout) {
        // The value is written before the field is updated, so the next getter call reads the same
        // layout back.
        store.putValue("ms", layout);
        this.columns = layout;
    }

    public boolean getShowAboutDialog() {
        return showAboutDialog = (Boolean) store.getOrDefault("da", showAboutDialog, true);
    }

    public boolean getShowFacebookDialog() {
        return showFacebookDialog = (Boolean) store.getOrDefault("df", showFacebookDialog, true);
    }

    public boolean getShowSupportDialog() {
        return showSupportDialog = (Boolean) store.getOrDefault("ds", showSupportDialog, true);
    }

    public boolean getShowTryItDialog() {
        return showTryItDialog = (Boolean) store.getOrDefault("dt", showTryItDialog, true);
    }
}
