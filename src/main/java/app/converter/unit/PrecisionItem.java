/*
 * Unit item with a decimal precision persisted under its category code. setPrecision clamps the
 * value to 1–30, stores it and resets every child's cached formatted result so the values are
 * formatted again.
 */
package app.converter.unit;

import model.unit.category.UnitCategory;

public class PrecisionItem extends UnitItem {
    public Integer precision;

    public PrecisionItem(UnitStore store, UnitCategory unit) {
        super(store, unit);
    }

    public final void setPrecision(int precision) {
        if (precision < 1) precision = 1;
        else if (precision > 30) precision = 30;
        store.prefs.putNamespaceValue(Integer.toString(getCode()), getCode() + "rg", precision);
        this.precision = precision;
        resetChildren();
    }

    public final int getPrecision() {
        // Falls back to 10 decimals when nothing is stored.
        return precision = store.prefs.getNamespaceOrDefault(Integer.toString(getCode()), getCode() + "rg", precision, 10);
    }
}
