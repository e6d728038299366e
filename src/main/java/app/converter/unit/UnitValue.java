/*
 * One unit inside a category item. It holds its localized texts and a cached formatted result for
 * the item's current source value. It also persists its visibility, use count and position in the
 * category's namespace of prefs, under keys made from its icon id. Sorting compares use counts or
 * positions, depending on the owning item's lastMode. Changes set the owning item's dirty flags or
 * its refresh flag so that lists and descriptions are rebuilt.
 */
package app.converter.unit;

import android.content.res.Resources;

import model.unit.category.UnitDefinition;
import model.unit.option.SourceMode;

import java.util.HashMap;

public abstract class UnitValue implements Comparable {

    public final String label, symbol, description;
    public final UnitItem unit;
    public final UnitDefinition definition;
    public HashMap<Integer, Integer> conversionCounts;
    public Object lastSource, lastResult;
    public Boolean visible;
    public Integer position;
    public Long useCount;

    public UnitValue(UnitItem unit, final UnitDefinition definition) {
        this.unit = unit;
        this.definition = definition;
        Resources res = unit.store.app.getResources();
        label = definition.getName(res);
        symbol = definition.getAbbreviation(res);
        // description is taken from the definition's symbol text, not from its description text.
        description = definition.getSymbol(res);
    }

    @Override
    public int compareTo(Object o) {
        UnitValue item = (UnitValue) o;
        // unit.lastMode must be non-null. At ordinal 0, higher use counts sort first; otherwise
        // lower positions sort first.
        if (unit.lastMode.ordinal() == 0) return Long.valueOf(item.getUseCount()).compareTo(getUseCount());
        else return Integer.valueOf(getPosition()).compareTo(item.getPosition());
    }

    public abstract Object format(Object number, UnitValue value);

    /**
     * The icon id also serves as the value's id in valuesById and as the prefix of its preference
     * keys.
     */
    public final int getIcon() {
        return definition.getIcon();
    }

    public final boolean isVisible() {
        return visible = unit.store.prefs.getNamespaceOrDefault(Integer.toString(unit.getCode()), getIcon() + "ed", visible, true);
    }

    public final long getUseCount() {
        return useCount = unit.store.prefs.getNamespaceOrDefault(Integer.toString(unit.getCode()), getIcon() + "uc", useCount, 0L);
    }

    public final void setUseCount(long count) {
        unit.store.prefs.putNamespaceValue(Integer.toString(unit.getCode()), getIcon() + "uc", count);
        this.useCount = count;
    }

    public final int getPosition() {
        // The default position is the icon id.
        return position = unit.store.prefs.getNamespaceOrDefault(Integer.toString(unit.getCode()), getIcon() + "pn", position, getIcon());
    }

    public final void setPosition(int position) {
        unit.store.prefs.putNamespaceValue(Integer.toString(unit.getCode()), getIcon() + "pn", position);
        this.position = position;
        // Re-sorting is requested only when the owning item orders by OWN.
        if (unit.getSourceMode() == SourceMode.OWN) {
            unit.childrenDirty = true;
            unit.visibleDirty = true;
        }
    }

    public final void swapPositions(UnitValue itemB) {
        int positionB = itemB.getPosition();
        itemB.setPosition(getPosition());
        setPosition(positionB);
    }

    public final void addUsage(long points) {
        // shift all use counts down before the counter overflows
        if (getUseCount() + points > Long.MAX_VALUE - 3) {
            // Uses the same rebasing as UnitItem.incrementUseCount, triggered once the sum would
            // pass Long.MAX_VALUE − 3.
            long safety = Long.MAX_VALUE;
            // Every child of the owning item is rebased, including hidden ones.
            for (UnitValue item : unit.getShownChildren()) {
                if (item.getUseCount() < safety) safety = item.getUseCount();
            }
            if (safety < 1323485727773679L) {
                for (UnitValue item : unit.getShownChildren()) item.setUseCount(0);
            } else {
                for (UnitValue item : unit.getShownChildren()) {
                    item.setUseCount(item.getUseCount() - safety);
                }
            }
        }
        // After any rebasing, the points are added to this value's count.
        setUseCount(getUseCount() + points);
        // Adding usage also marks the owning item for a new description.
        unit.refresh(true);
    }

    public final boolean setVisible(boolean visible) {
        // Persists only while at least two shown values report themselves visible. Otherwise the
        // value is forced back to visible and false is returned.
        this.visible = visible;
        int counter = 0;
        for (UnitValue value : unit.getShownChildren()) {
            // The counter includes this value, read back through isVisible after the field was
            // set.
            if (value.isVisible() && ++counter > 1) {
                unit.store.prefs.putNamespaceValue(Integer.toString(unit.getCode()), getIcon() + "ed", visible);
                unit.visibleDirty = true;
                unit.refresh(true);
                unit.descriptionStale = true;
                return true;
            }
        }
        this.visible = true;
        return false;
    }

    public void reset() {
        lastSource = null;
        lastResult = null;
    }

    public final Object getFormatted() {
        // With no source on the owning item there is nothing to format, so null is returned.
        if (unit.source == null) return null;
        // The cache is hit when the source is equal by equals; reset clears lastSource, so the
        // next call formats again.
        if (unit.source.equals(lastSource)) return lastResult;
        lastSource = unit.source;
        lastResult = format(lastSource, this);
        return lastResult;
    }
}
