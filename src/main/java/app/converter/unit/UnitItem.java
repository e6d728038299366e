/*
 * Represents one unit category: it builds the category's values, including a prefixed variant for
 * each prefix of a convertible definition, and registers each value in store.valuesById. It sorts
 * and filters those values per source mode, using dirty flags so work is redone only after a
 * change. Per-category settings are persisted in store.prefs under keys made of the category code
 * plus a two-letter suffix. These settings are the chosen first and second values, display style,
 * source mode, visibility, use count and position. Each getter rereads the stored value and caches
 * it back into its field.
 */
package app.converter.unit;

import android.content.res.Resources;

import app.settings.AppSettings;

import model.unit.category.Convertible;
import model.unit.category.UnitCategory;
import model.unit.category.UnitDefinition;
import model.unit.category.ValueKind;
import model.unit.option.DisplayStyle;
import model.unit.option.SourceMode;

import common.util.Sort;
import util.pair.Pair;

import java.util.ArrayList;
import java.util.List;

public abstract class UnitItem implements Comparable {

    public final UnitCategory unit;

    public final String title;
    public final UnitStore store;
    /**
     * Null until initChildren runs; getChildren builds it on first use.
     */
    public List<UnitValue> children;
    /**
     * All start true, so the first access builds the description, sorts and filters from scratch.
     */
    public boolean descriptionStale = true, childrenDirty = true, visibleDirty = true;
    public List<UnitValue> visibleChildren = new ArrayList<>();
    public UnitValue first, second;
    public SourceMode sourceMode, lastMode;
    public DisplayStyle displayStyle;
    public Object source;
    public Boolean visible, refresh;
    public String cachedDescription;
    public Integer position;
    public Long useCount;

    public UnitItem(UnitStore store, UnitCategory category) {
        this.store = store;
        this.unit = category;
        // The title is resolved once from the category's name resource, so it is not refreshed
        // after a language change.
        this.title = this.store.app.getResources().getString(category.nameRes);
    }

    @Override
    public int compareTo(Object o) {
        // This reads the store's lastMode, not this item's lastMode. UnitStore.getAllItems sets it
        // before sorting, so it is non-null there.
        UnitItem item = (UnitItem) o;
        // At lastMode ordinal 0, larger use counts sort first; otherwise lower positions sort
        // first.
        if (store.lastMode.ordinal() == 0) return Long.valueOf(item.getUseCount()).compareTo(getUseCount());
        else return Integer.valueOf(getPosition()).compareTo(item.getPosition());
    }

    public final int getCode() {
        return unit.code;
    }

    public void initChildren() {
        // Building is done once; later calls keep the existing list and map entries.
        if (children != null) return;
        children = new ArrayList<>();
        for (UnitDefinition definition : unit.units) {
            UnitValue child = definition.createValue(this);
            children.add(child);
            // Values are keyed by their icon id; a later value with the same id replaces the
            // earlier map entry.
            store.valuesById.put(child.getIcon(), child);
            // Only Convertible definitions with a non-null prefix array get prefixed variants.
            if (definition instanceof Convertible && ((Convertible) definition).getPrefixes() != null) {
                final Convertible convertible = (Convertible) definition;
                final Pair<Integer, ValueKind> prefixes[] = convertible.getPrefixes();
                for (final Pair<Integer, ValueKind> prefix : prefixes) {
                    // Each prefix adds a value whose texts are the prefix text followed by the
                    // base text. Its conversion to the standard unit applies the prefix, then the
                    // base unit, and the conversion back the reverse; its id is the pair's first
                    // element.
                    ExponentItem child2 = new ExponentItem(this, new Convertible() {

                        @Override
                        public String getName(Resources res) {
                            return res.getString(prefix.second.nameRes) + definition.getName(res);
                        }

                        @Override
                        public String getAbbreviation(Resources res) {
                            return res.getString(prefix.second.abbreviationRes) + definition.getAbbreviation(res);
                        }

                        @Override
                        public String getDescription(Resources res) {
                            return res.getString(prefix.second.descriptionRes) + definition.getDescription(res);
                        }

                        @Override
                        public String getSymbol(Resources res) {
                            return res.getString(prefix.second.symbolRes) + definition.getSymbol(res);
                        }

                        @Override
                        public double toStandard(double x) {
                            return convertible.toStandard(prefix.second.toStandard(x));
                        }

                        @Override
                        public UnitValue createValue(UnitItem item) {
                            // Creates another ExponentItem around the same prefixed conversion.
                            return new ExponentItem(item, this);
                        }

                        @Override
                        public double fromStandard(double x) {
                            return prefix.second.fromStandard(convertible.fromStandard(x));
                        }

                        @Override
                        public int getIcon() {
                            return prefix.first;
                        }

                        @Override
                        public Pair<Integer, ValueKind>[] getPrefixes() {
                            // Null here means a prefixed value would yield no further variants if
                            // passed through the prefix check above.
                            return null;
                        }
                    });
                    // Each variant is placed right after its base value, before any sorting.
                    children.add(child2);
                    store.valuesById.put(child2.getIcon(), child2);

                }
            }
        }
    }

    public final List<UnitValue> getVisibleChildren(SourceMode mode) {
        // Refiltered when dirty or when the children were last sorted for another mode. Only
        // visible values are kept.
        if (visibleDirty || lastMode != mode) {
            visibleChildren.clear();
            for (UnitValue value : getChildren(mode)) {
                if (value.isVisible()) visibleChildren.add(value);
            }
            // Only the dirty flag is cleared here; lastMode was already set by getChildren.
            visibleDirty = false;
        }
        return visibleChildren;
    }

    public final void setFirst(UnitValue value) {
        store.prefs.putNamespaceValue(Integer.toString(getCode()), getCode() + "lf", value.getIcon());
        this.first = value;
    }

    /**
     * When nothing is cached, the value is looked up from the stored "lf" id, or else from the
     * first visible child. This needs at least one visible child. If the id is not in valuesById,
     * the lookup yields null and the next call tries again.
     */
    public final UnitValue getFirst() {
        return first == null
                ? first = store.findValue(store.prefs.containsNamespaceEntry(Integer.toString(getCode()), getCode() + "lf")
                ? (int) store.prefs.getNamespaceValue(Integer.toString(getCode()), getCode() + "lf")
                : getVisibleChildren().get(0).getIcon()
        ) : first;
    }

    public final void setSecond(UnitValue value) {
        store.prefs.putNamespaceValue(Integer.toString(getCode()), getCode() + "lt", value.getIcon());
        this.second = value;
    }

    /**
     * Same as getFirst, but uses the "lt" key and falls back to the second visible child, so it
     * needs at least two visible children.
     */
    public final UnitValue getSecond() {
        return second == null
                ? this.second = store.findValue(store.prefs.containsNamespaceEntry(Integer.toString(getCode()), getCode() + "lt")
                ? (int) store.prefs.getNamespaceValue(Integer.toString(getCode()), getCode() + "lt")
                : getVisibleChildren().get(1).getIcon()
        ) : second;
    }

    public final void setDisplayStyle(DisplayStyle mode) {
        store.prefs.putNamespaceValue(Integer.toString(getCode()), getCode() + "sf", mode);
        this.displayStyle = mode;
    }

    public final DisplayStyle getDisplayStyle() {
        // Falls back to AppSettings.DEFAULT_STYLE.
        return displayStyle = store.prefs.getNamespaceOrDefault(Integer.toString(getCode()), getCode() + "sf", displayStyle, AppSettings.DEFAULT_STYLE);
    }

    public final void setSourceMode(SourceMode mode) {
        store.prefs.putNamespaceValue(Integer.toString(getCode()), getCode() + "su", mode);
        this.sourceMode = mode;
        // A new source mode invalidates sorting, filtering and the description together.
        this.childrenDirty = true;
        this.visibleDirty = true;
        this.descriptionStale = true;
    }

    public final SourceMode getSourceMode() {
        // Falls back to AppSettings.DEFAULT_SOURCE.
        return sourceMode = store.prefs.getNamespaceOrDefault(Integer.toString(getCode()), getCode() + "su", sourceMode, AppSettings.DEFAULT_SOURCE);
    }

    public final void refresh(boolean refresh) {
        // Unlike the other settings, this flag is stored at the top level of prefs rather than in
        // the category's namespace.
        store.prefs.putValue(getCode() + "re", refresh);
        this.refresh = refresh;
    }

    /**
     * The change is persisted as soon as any item in the store reports itself visible, and the
     * store's filtered list is marked dirty. If no item does, the field is set back to true and
     * false is returned.
     */
    public final boolean setVisible(boolean visible) {
        this.visible = visible;
        for (UnitItem item : store.getAllItems()) {
            if (item.isVisible()) {
                store.prefs.putValue(getCode() + "ed", visible);
                store.filterDirty = true;
                return true;
            }
        }
        this.visible = true;
        return false;
    }

    public final boolean isVisible() {
        return visible = (Boolean) store.prefs.getOrDefault(getCode() + "ed", visible, true);
    }

    public final long getUseCount() {
        return useCount = (Long) store.prefs.getOrDefault(getCode() + "uc", useCount, 0L);
    }

    public final void setUseCount(long count) {
        store.prefs.putValue(getCode() + "uc", count);
        this.useCount = count;
    }

    public final void incrementUseCount() {
        // shift all use counts down before the counter overflows
        if (getUseCount() + 1 == Long.MAX_VALUE) {
            // safety ends as the smallest use count among all items.
            long safety = Long.MAX_VALUE;
            for (UnitItem item : store.getAllItems()) {
                if (item.getUseCount() < safety) safety = item.getUseCount();
            }
            // Below this constant, every use count resets to 0 and their order is lost. Otherwise
            // subtracting the minimum keeps the order and brings the lowest use count to 0.
            if (safety < 1323485727773679L) {
                for (UnitItem item : store.getAllItems()) item.setUseCount(0);
            } else {
                for (UnitItem item : store.getAllItems()) {
                    // Example: counts of Long.MAX_VALUE − 1 and 5×10^15 become Long.MAX_VALUE − 1
                    // − 5×10^15 and 0.
                    item.setUseCount(item.getUseCount() - safety);
                }
            }
        }
        // After any rebasing, the item's own count is incremented by one.
        setUseCount(getUseCount() + 1);
    }

    public final int getPosition() {
        // The default position is the category code, so items without stored positions are ordered
        // by code.
        return position = (Integer) store.prefs.getOrDefault(getCode() + "pn", position, getCode());
    }

    public final void setPosition(int position) {
        store.prefs.putValue(getCode() + "pn", position);
        this.position = position;
        // The store's sort and filter are marked dirty only when the store's mode is OWN.
        if (store.getMode() == SourceMode.OWN) {
            store.sortDirty = true;
            store.filterDirty = true;
        }
    }

    public final void swapPositions(UnitItem itemB) {
        // B's position is read first, so each item ends with the other's old position, and both
        // are persisted.
        int positionB = itemB.getPosition();
        itemB.setPosition(getPosition());
        setPosition(positionB);
    }

    public final List<UnitValue> getChildren(SourceMode order) {
        if (children == null) initChildren();
        // lastMode must be set before sorting, because UnitValue.compareTo reads
        // lastMode.ordinal(). On a first non-OWN request the list is sorted by OWN, then sorted
        // again below by the requested order.
        if (lastMode == null && order != SourceMode.OWN) {
            lastMode = SourceMode.OWN;
            Sort.sort(children);
        }
        // The list is sorted again only when it is dirty or another order is asked for.
        if (childrenDirty || lastMode != order) {
            lastMode = order;
            childrenDirty = false;
            Sort.sort(children);
        }
        return children;
    }

    public final List<UnitValue> getVisibleChildren() {
        return getVisibleChildren(getSourceMode());
    }

    /**
     * Includes hidden values, in the order of the current source mode.
     */
    public final List<UnitValue> getShownChildren() {
        return getChildren(getSourceMode());
    }

    /**
     * Clears each value's cached formatted output, so getFormatted recomputes it on the next call;
     * setPrecision relies on this.
     */
    public void resetChildren() {
        for (UnitValue item : getShownChildren()) {
            item.reset();
        }
    }
}
