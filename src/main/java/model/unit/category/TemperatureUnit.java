package model.unit.category;

import android.content.res.Resources;

import app.converter.unit.ExponentItem;
import app.converter.unit.UnitItem;
import app.converter.unit.UnitValue;

import uc.unitconverter.R;
import util.pair.Pair;

/**
 * Temperature units: the standard unit is the kelvin, reached as value * factor + offset. Each
 * unit's description is its name and its symbol its abbreviation.
 */
public enum TemperatureUnit implements Convertible {
    CELSIUS(50, R.string.unit_celsius, R.string.unit_celsius_abbr, 1, 273.15),
    FAHRENHEIT(51, R.string.unit_fahrenheit, R.string.unit_fahrenheit_abbr, 5 / 9d, 459.67 * 5 / 9),
    KELVIN(52, R.string.unit_kelvin, R.string.unit_kelvin_abbr, 1, 0),
    RANKINE(53, R.string.unit_rankine, R.string.unit_rankine_abbr, 5 / 9d, 0),
    REAUMUR(54, R.string.unit_reaumur, R.string.unit_reaumur_abbr, 5 / 4d, 273.15),
    ROMER(55, R.string.unit_romer, R.string.unit_romer_abbr, 40 / 21d, 273.15 - 7.5 * 40 / 21),
    NEWTON(56, R.string.unit_newton_degree, R.string.unit_newton_degree_abbr, 100 / 33d, 273.15),
    DELISLE(57, R.string.unit_delisle, R.string.unit_delisle_abbr, -2 / 3d, 373.15);

    public final int id, nameRes, abbreviationRes;
    public final double factor, offset;

    TemperatureUnit(int id, int nameRes, int abbreviationRes, double factor, double offset) {
        this.id = id;
        this.nameRes = nameRes;
        this.abbreviationRes = abbreviationRes;
        this.factor = factor;
        this.offset = offset;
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
        return value * factor + offset;
    }

    @Override
    public double fromStandard(double standard) {
        return (standard - offset) / factor;
    }

    @Override
    public Pair<Integer, ValueKind>[] getPrefixes() {
        return null;
    }
}
