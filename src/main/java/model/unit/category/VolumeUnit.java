package model.unit.category;

import android.content.res.Resources;

import app.converter.unit.ExponentItem;
import app.converter.unit.UnitItem;
import app.converter.unit.UnitValue;

import uc.unitconverter.R;
import util.pair.Pair;

import static model.unit.category.ValueKind.*;

/**
 * Volume units: the standard unit is the cubic metre; factor is the value of one unit in it. Each
 * unit's description is its name and its symbol its abbreviation.
 */
public enum VolumeUnit implements Convertible {
    LITRE(36, R.string.unit_litre, R.string.unit_litre_abbr, 0.001,
            new Pair[]{new Pair<>(33, MILLI), new Pair<>(34, CENTI), new Pair<>(35, DECI), new Pair<>(37, HECTO)}),
    CUBIC_METRE(38, R.string.unit_cubic_metre, R.string.unit_cubic_metre_abbr, 1, null),
    CUBIC_INCH(39, R.string.unit_cubic_inch, R.string.unit_cubic_inch_abbr, 0.000016387064, null),
    CUBIC_FOOT(40, R.string.unit_cubic_foot, R.string.unit_cubic_foot_abbr, 0.028316846592, null),
    US_GALLON(41, R.string.unit_us_gallon, R.string.unit_us_gallon_abbr, 0.003785411784, null),
    US_QUART(42, R.string.unit_us_quart, R.string.unit_us_quart_abbr, 0.000946352946, null),
    US_PINT(43, R.string.unit_us_pint, R.string.unit_us_pint_abbr, 0.000473176473, null),
    US_FLUID_OUNCE(44, R.string.unit_us_fluid_ounce, R.string.unit_us_fluid_ounce_abbr, 0.0000295735295625, null),
    IMPERIAL_GALLON(45, R.string.unit_imperial_gallon, R.string.unit_imperial_gallon_abbr, 0.00454609, null),
    IMPERIAL_PINT(46, R.string.unit_imperial_pint, R.string.unit_imperial_pint_abbr, 0.00056826125, null),
    IMPERIAL_FLUID_OUNCE(47, R.string.unit_imperial_fluid_ounce, R.string.unit_imperial_fluid_ounce_abbr, 0.0000284130625, null),
    OIL_BARREL(48, R.string.unit_oil_barrel, R.string.unit_oil_barrel_abbr, 0.158987294928, null);

    public final int id, nameRes, abbreviationRes;
    public final double factor;
    public final Pair<Integer, ValueKind>[] prefixes;

    VolumeUnit(int id, int nameRes, int abbreviationRes, double factor, Pair<Integer, ValueKind>[] prefixes) {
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
