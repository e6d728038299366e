package model.unit.category;

import android.content.res.Resources;

import app.converter.unit.ExponentItem;
import app.converter.unit.UnitItem;
import app.converter.unit.UnitValue;

import uc.unitconverter.R;
import util.pair.Pair;

/**
 * Area units: the standard unit is the square metre; factor is the value of one unit in it. Each
 * unit's description is its name and its symbol its abbreviation.
 */
public enum AreaUnit implements Convertible {
    SQUARE_CENTIMETRE(59, R.string.unit_square_centimetre, R.string.unit_square_centimetre_abbr, 0.0001),
    SQUARE_METRE(60, R.string.unit_square_metre, R.string.unit_square_metre_abbr, 1),
    ARE(61, R.string.unit_are, R.string.unit_are_abbr, 100),
    HECTARE(62, R.string.unit_hectare, R.string.unit_hectare_abbr, 10000),
    SQUARE_KILOMETRE(63, R.string.unit_square_kilometre, R.string.unit_square_kilometre_abbr, 1000000),
    SQUARE_FOOT(64, R.string.unit_square_foot, R.string.unit_square_foot_abbr, 0.09290304),
    ACRE(65, R.string.unit_acre, R.string.unit_acre_abbr, 4046.8564224),
    SQUARE_MILE(66, R.string.unit_square_mile, R.string.unit_square_mile_abbr, 2589988.110336);

    public final int id, nameRes, abbreviationRes;
    public final double factor;

    AreaUnit(int id, int nameRes, int abbreviationRes, double factor) {
        this.id = id;
        this.nameRes = nameRes;
        this.abbreviationRes = abbreviationRes;
        this.factor = factor;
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
        return null;
    }
}
