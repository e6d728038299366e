package app.settings;

import app.cache.PersistentCache;

import app.settings.layout.ColumnLayout;

import model.unit.option.DisplayStyle;
import model.unit.option.SourceMode;

/**
 * App-wide settings read from and written to the store. Each field keeps the last value read or
 * written.
 */
public final class AppSettings {
    public static final ColumnLayout DEFAULT_LAYOUT = ColumnLayout.ONE_COLUMN;
    public static final DisplayStyle DEFAULT_STYLE = DisplayStyle.ABBREVIATION;
    public static final SourceMode DEFAULT_SOURCE = SourceMode.OWN;
    /**
     * Same value as DEFAULT_SOURCE.
     */
    public static final SourceMode DEFAULT_MODE = DEFAULT_SOURCE;

    public PersistentCache<String> store;
    public ColumnLayout columns;
    public Boolean showHistory, showFormula, showSymbol, showTitle;

    public AppSettings(PersistentCache<String> store) {
        this.store = store;
    }

    public ColumnLayout getColumns() {
        return columns = (ColumnLayout) store.getOrDefault("ms", columns, DEFAULT_LAYOUT);
    }

    /**
     * Writes the store first, then updates the cached field.
     */
    public void setColumns(ColumnLayout layout) {
        store.putValue("ms", layout);
        this.columns = layout;
    }

    public boolean getShowHistory() {
        // With no stored value, each display flag defaults to true.
        return showHistory = (Boolean) store.getOrDefault("da", showHistory, true);
    }

    public boolean getShowFormula() {
        return showFormula = (Boolean) store.getOrDefault("df", showFormula, true);
    }

    public boolean getShowSymbol() {
        return showSymbol = (Boolean) store.getOrDefault("ds", showSymbol, true);
    }

    public boolean getShowTitle() {
        return showTitle = (Boolean) store.getOrDefault("dt", showTitle, true);
    }
}
