package model.unit.category;

import android.content.res.Resources;

import app.converter.unit.ExponentItem;
import app.converter.unit.UnitItem;
import app.converter.unit.UnitValue;

import uc.unitconverter.R;
import util.pair.Pair;

import static model.unit.category.ValueKind.*;

/**
 * Luminous intensity units: the standard unit is the candela; factor is the value of one unit in
 * it. Each unit's description is its name and its symbol its abbreviation.
 */
public enum LuminousIntensityUnit implements Convertible {
    CANDELA(151, R.string.unit_candela, R.string.unit_candela_abbr, 1,
            new Pair[]{new Pair<>(150, MILLI), new Pair<>(152, KILO), new Pair<>(153, MEGA)}),
    INTERNATIONAL_CANDLE(154, R.string.unit_international_candle, R.string.unit_international_candle_abbr, 1 / 0.981, null),
    HEFNER_CANDLE(155, R.string.unit_hefner_candle, R.string.unit_hefner_candle_abbr, 0.903, null);

    public final int id, nameRes, abbreviationRes;
    public final double factor;
    public final Pair<Integer, ValueKind>[] prefixes;

    LuminousIntensityUnit(int id, int nameRes, int abbreviationRes, double factor, Pair<Integer, ValueKind>[] prefixes) {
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
