package model.unit.category;

import android.content.res.Resources;

import app.converter.unit.ExponentItem;
import app.converter.unit.UnitItem;
import app.converter.unit.UnitValue;

import uc.unitconverter.R;
import util.pair.Pair;

import static model.unit.category.ValueKind.*;

/**
 * Energy units: the standard unit is the joule; factor is the value of one unit in it. Each unit's
 * description is its name and its symbol its abbreviation.
 */
public enum EnergyUnit implements Convertible {
    JOULE(114, R.string.unit_joule, R.string.unit_joule_abbr, 1,
            new Pair[]{new Pair<>(115, KILO), new Pair<>(116, MEGA), new Pair<>(117, GIGA)}),
    WATT_HOUR(118, R.string.unit_watt_hour, R.string.unit_watt_hour_abbr, 3600,
            new Pair[]{new Pair<>(119, KILO), new Pair<>(120, MEGA)}),
    CALORIE(121, R.string.unit_calorie, R.string.unit_calorie_abbr, 4.184,
            new Pair[]{new Pair<>(122, KILO)}),
    ELECTRONVOLT(123, R.string.unit_electronvolt, R.string.unit_electronvolt_abbr, 1.602176634e-19, null),
    ERG(124, R.string.unit_erg, R.string.unit_erg_abbr, 1e-7, null),
    BRITISH_THERMAL_UNIT(125, R.string.unit_british_thermal_unit, R.string.unit_british_thermal_unit_abbr, 1055.05585262, null),
    THERM(126, R.string.unit_therm, R.string.unit_therm_abbr, 105480400, null),
    FOOT_POUND(127, R.string.unit_foot_pound, R.string.unit_foot_pound_abbr, 4.4482216152605 * 0.3048, null),
    TON_OF_TNT(128, R.string.unit_ton_of_tnt, R.string.unit_ton_of_tnt_abbr, 4.184e9, null);

    public final int id, nameRes, abbreviationRes;
    public final double factor;
    public final Pair<Integer, ValueKind>[] prefixes;

    EnergyUnit(int id, int nameRes, int abbreviationRes, double factor, Pair<Integer, ValueKind>[] prefixes) {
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
