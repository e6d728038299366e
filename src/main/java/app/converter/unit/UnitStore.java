/*
 * Holds every unit category item, built once from UnitCategory.values(), with lookup tables for
 * items by code and values by icon id. The item list is sorted by the global source mode and then
 * filtered by visibility. lastMode and the two dirty flags ensure that sorting and filtering are
 * redone only after a mode change or an edit. UnitItem.compareTo reads lastMode, so it is set
 * before every sort.
 */
package app.converter.unit;

import android.util.SparseArray;

import app.locale.LocaleHelper;
import app.cache.PersistentCache;

import app.settings.AppSettings;

import common.util.Sort;

import develop.unitconverter.UnitConverter;

import model.unit.category.UnitCategory;
import model.unit.option.SourceMode;

import java.util.ArrayList;
import java.util.List;

public final class UnitStore {
    public final UnitConverter app;
    public final PersistentCache<String> prefs;

    /**
     * The mode allItems was last sorted for; null until the first sort.
     */
    public SourceMode lastMode;
    public List<UnitItem> items = new ArrayList<>();
    public List<UnitItem> allItems;
    /**
     * Both start true, so the first request sorts and filters.
     */
    public boolean sortDirty = true, filterDirty = true;
    /**
     * Filled in the constructor; valuesById is filled by UnitItem.initChildren.
     */
    public SparseArray<UnitItem> itemsById = new SparseArray<>();
    public SparseArray<UnitValue> valuesById = new SparseArray<>();

    public SourceMode mode;

    public UnitStore(UnitConverter app, PersistentCache<String> prefs) {
        this.app = app;
        this.prefs = prefs;
        allItems = new ArrayList<>();
        for (UnitCategory category : UnitCategory.values()) {
            UnitItem item = category.createView(this);
            allItems.add(item);
            itemsById.put(item.getCode(), item);
        }
        LocaleHelper localeHelper = app.getLocaleHelper();
        // After a language change, every item is marked for a new description.
        if (localeHelper.getSelectedLanguage() != localeHelper.getLastLanguage()) {
            for (UnitItem item : allItems) {
                item.refresh(true);
            }
        }
    }

    public final SourceMode getMode() {
        // Read from the "sc" key, with AppSettings.DEFAULT_MODE as the default.
        return mode = (SourceMode) prefs.getOrDefault("sc", mode, AppSettings.DEFAULT_MODE);
    }

    public final List<UnitItem> getFilteredItems() {
        SourceMode mode = getMode();
        // The mode is compared with lastMode before getAllItems updates it, so a mode change
        // forces a new filter.
        if (filterDirty || lastMode != mode) {
            items.clear();
            for (UnitItem item : getAllItems(mode)) {
                if (item.isVisible()) {
                    items.add(item);
                }
            }
            filterDirty = false;
        }
        return items;
    }

    public final UnitItem findItem(int id) {
        return itemsById.get(id);
    }

    public final UnitValue findValue(int id) {
        return valuesById.get(id);
    }

    public final List<UnitItem> getAllItems() {
        return getAllItems(getMode());
    }

    public final List<UnitItem> getAllItems(SourceMode mode) {
        // On a first non-OWN request, the list is first sorted with OWN and then sorted again
        // below for the requested mode.
        if (lastMode == null && mode != SourceMode.OWN) {
            lastMode = SourceMode.OWN;
            Sort.sort(allItems);
        }
        if (sortDirty || lastMode != mode) {
            lastMode = mode;
            Sort.sort(allItems);
            sortDirty = false;
        }
        return allItems;
    }

}
