/*
 * Lists power units converting through the watt by constant factors. The watt and both calorie
 * rates carry prefixed forms paired with their ValueKind prefixes.
 */
package model.unit.category;

import uc.unitconverter.R;
import util.pair.Pair;

import static model.unit.category.ValueKind.*;

/**
 * Power units: the standard unit is the watt.
 */
public enum PowerUnit implements FactorUnit {
    WATT(173, R.string.unit_watt, R.string.unit_watt_abbr, 1,
            new Pair[]{new Pair<>(172, MILLI), new Pair<>(174, KILO), new Pair<>(175, MEGA), new Pair<>(176, GIGA)}),
    METRIC_HORSEPOWER(177, R.string.unit_metric_horsepower, R.string.unit_metric_horsepower_abbr, 735.49875, null),
    /**
     * Mechanical horsepower is 550 foot pounds per second: 4.4482216152605 · 0.3048 · 550 ≈ 745.7
     * W.
     */
    MECHANICAL_HORSEPOWER(178, R.string.unit_mechanical_horsepower, R.string.unit_mechanical_horsepower_abbr, 4.4482216152605 * 0.3048 * 550, null),
    ELECTRIC_HORSEPOWER(179, R.string.unit_electric_horsepower, R.string.unit_electric_horsepower_abbr, 746, null),
    BOILER_HORSEPOWER(180, R.string.unit_boiler_horsepower, R.string.unit_boiler_horsepower_abbr, 9809.5, null),
    CALORIE_PER_SECOND(181, R.string.unit_calorie_per_second, R.string.unit_calorie_per_second_abbr, 4.184,
            new Pair[]{new Pair<>(182, KILO)}),
    /**
     * A calorie per hour spreads 4.184 J over 3600 s, about 0.001162 W.
     */
    CALORIE_PER_HOUR(183, R.string.unit_calorie_per_hour, R.string.unit_calorie_per_hour_abbr, 4.184 / 3600,
            new Pair[]{new Pair<>(184, KILO)}),
    BTU_PER_HOUR(185, R.string.unit_btu_per_hour, R.string.unit_btu_per_hour_abbr, 1055.05585262 / 3600, null),
    FOOT_POUND_PER_SECOND(186, R.string.unit_foot_pound_per_second, R.string.unit_foot_pound_per_second_abbr, 4.4482216152605 * 0.3048, null),
    /**
     * Dividing by 60 turns the per-second rate into a per-minute one, about 0.0226 W.
     */
    FOOT_POUND_PER_MINUTE(187, R.string.unit_foot_pound_per_minute, R.string.unit_foot_pound_per_minute_abbr, 4.4482216152605 * 0.3048 / 60, null),
    ERG_PER_SECOND(188, R.string.unit_erg_per_second, R.string.unit_erg_per_second_abbr, 1e-7, null),
    /**
     * A ton of refrigeration is 12000 BTU per hour: 1055.05585262 · 12000 / 3600 ≈ 3516.85 W.
     */
    TON_OF_REFRIGERATION(189, R.string.unit_ton_of_refrigeration, R.string.unit_ton_of_refrigeration_abbr, 1055.05585262 * 12000 / 3600, null);

    private final Spec spec;

    PowerUnit(int id, int nameRes, int abbreviationRes, double factor, Pair<Integer, ValueKind>[] prefixes) {
        spec = new Spec(id, nameRes, abbreviationRes, factor, prefixes);
    }

    @Override
    public Spec spec() {
        return spec;
    }
}
