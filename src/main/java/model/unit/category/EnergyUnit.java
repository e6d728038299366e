/*
 * Lists energy units converting through the joule by constant factors. The joule, watt hour and
 * calorie also carry prefixed forms, each paired with the ValueKind that names its prefix.
 */
package model.unit.category;

import uc.unitconverter.R;
import util.pair.Pair;

import static model.unit.category.ValueKind.*;

/**
 * Energy units: the standard unit is the joule.
 */
public enum EnergyUnit implements FactorUnit {
    JOULE(114, R.string.unit_joule, R.string.unit_joule_abbr, 1,
            new Pair[]{new Pair<>(115, KILO), new Pair<>(116, MEGA), new Pair<>(117, GIGA)}),
    /**
     * One watt hour is one watt for 3600 seconds, hence 3600 J; 2 Wh gives 7200 J.
     */
    WATT_HOUR(118, R.string.unit_watt_hour, R.string.unit_watt_hour_abbr, 3600,
            new Pair[]{new Pair<>(119, KILO), new Pair<>(120, MEGA)}),
    CALORIE(121, R.string.unit_calorie, R.string.unit_calorie_abbr, 4.184,
            new Pair[]{new Pair<>(122, KILO)}),
    ELECTRONVOLT(123, R.string.unit_electronvolt, R.string.unit_electronvolt_abbr, 1.602176634e-19, null),
    ERG(124, R.string.unit_erg, R.string.unit_erg_abbr, 1e-7, null),
    BRITISH_THERMAL_UNIT(125, R.string.unit_british_thermal_unit, R.string.unit_british_thermal_unit_abbr, 1055.05585262, null),
    THERM(126, R.string.unit_therm, R.string.unit_therm_abbr, 105480400, null),
    /**
     * A foot pound is the pound force of 4.4482216152605 N acting over 0.3048 m, about 1.3558 J.
     */
    FOOT_POUND(127, R.string.unit_foot_pound, R.string.unit_foot_pound_abbr, 4.4482216152605 * 0.3048, null),
    TON_OF_TNT(128, R.string.unit_ton_of_tnt, R.string.unit_ton_of_tnt_abbr, 4.184e9, null);

    private final Spec spec;

    EnergyUnit(int id, int nameRes, int abbreviationRes, double factor, Pair<Integer, ValueKind>[] prefixes) {
        spec = new Spec(id, nameRes, abbreviationRes, factor, prefixes);
    }

    @Override
    public Spec spec() {
        return spec;
    }
}
