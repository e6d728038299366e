package model.unit.category;

import android.content.res.Resources;

import app.converter.unit.ExponentItem;
import app.converter.unit.UnitItem;
import app.converter.unit.UnitValue;

import uc.unitconverter.R;
import util.pair.Pair;

import static model.unit.category.ValueKind.*;

/**
 * Length units: the standard unit is the metre; factor is the value of one unit in it. Each unit's
 * description is its name and its symbol its abbreviation.
 */
public enum LengthUnit implements Convertible {
    METRE(6, R.string.unit_metre, R.string.unit_metre_abbr, 1,
            new Pair[]{new Pair<>(1, NANO), new Pair<>(2, MICRO), new Pair<>(3, MILLI), new Pair<>(4, CENTI), new Pair<>(5, DECI), new Pair<>(7, KILO)}),
    INCH(8, R.string.unit_inch, R.string.unit_inch_abbr, 0.0254, null),
    FOOT(9, R.string.unit_foot, R.string.unit_foot_abbr, 0.3048, null),
    YARD(10, R.string.unit_yard, R.string.unit_yard_abbr, 0.9144, null),
    MILE(11, R.string.unit_mile, R.string.unit_mile_abbr, 1609.344, null),
    NAUTICAL_MILE(12, R.string.unit_nautical_mile, R.string.unit_nautical_mile_abbr, 1852, null),
    FATHOM(13, R.string.unit_fathom, R.string.unit_fathom_abbr, 1.8288, null),
    ASTRONOMICAL_UNIT(14, R.string.unit_astronomical_unit, R.string.unit_astronomical_unit_abbr, 149597870700d, null),
    LIGHT_YEAR(15, R.string.unit_light_year, R.string.unit_light_year_abbr, 9460730472580800d, null);

    public final int id, nameRes, abbreviationRes;
    public final double factor;
    public final Pair<Integer, ValueKind>[] prefixes;

    LengthUnit(int id, int nameRes, int abbreviationRes, double factor, Pair<Integer, ValueKind>[] prefixes) {
        this.id = id;
        this.nameRes = nameRes;
        this.abbreviationRes = abbreviationRes;
        this.factor = factor;
        this.prefixes = prefixes;
    }

    @Override
    public UnitValue getUnits(UnitItem item) {
        return new ExponentItem(item, this);
    }

    @Override
    public String getName(Resources r) {
        return r.getString(nameRes);
    }

    @Override
    public int getIcon() {
        return id;
    }

    @Override
    public String getAbbreviation(Resources r) {
        return r.getString(abbreviationRes);
    }

    @Override
    public String getDescription(Resources r) {
        return r.getString(nameRes);
    }

    @Override
    public String getSymbol(Resources r) {
        return r.getString(abbreviationRes);
    }

    @Override
    public double toStandard(double value) {
        return value * factor;
    }

    @Override
    public double fromStandard(double standard) {
        return standard / factor;
    }

    @Override
    public Pair<Integer, ValueKind>[] getPrefixes() {
        return prefixes;
    }
}
