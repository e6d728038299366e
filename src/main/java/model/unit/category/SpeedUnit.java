/*
 * Lists speed units converting through the metre per second by constant factors. The metre per
 * second and the metre per hour carry prefixed forms.
 */
package model.unit.category;

import uc.unitconverter.R;
import util.pair.Pair;

import static model.unit.category.ValueKind.*;

/**
 * Speed units: the standard unit is the metre per second.
 */
public enum SpeedUnit implements FactorUnit {
    METRE_PER_SECOND(100, R.string.unit_metre_per_second, R.string.unit_metre_per_second_abbr, 1,
            new Pair[]{new Pair<>(98, MILLI), new Pair<>(99, CENTI), new Pair<>(101, KILO)}),
    /**
     * The d suffix keeps 1 / 3600 from being integer division, which would give a factor of 0.
     */
    METRE_PER_HOUR(102, R.string.unit_metre_per_hour, R.string.unit_metre_per_hour_abbr, 1 / 3600d,
            new Pair[]{new Pair<>(103, KILO)}),
    FOOT_PER_SECOND(104, R.string.unit_foot_per_second, R.string.unit_foot_per_second_abbr, 0.3048, null),
    FOOT_PER_MINUTE(105, R.string.unit_foot_per_minute, R.string.unit_foot_per_minute_abbr, 0.3048 / 60, null),
    INCH_PER_SECOND(106, R.string.unit_inch_per_second, R.string.unit_inch_per_second_abbr, 0.0254, null),
    YARD_PER_SECOND(107, R.string.unit_yard_per_second, R.string.unit_yard_per_second_abbr, 0.9144, null),
    /**
     * 60 miles per hour give 60 · 1609.344 / 3600 = 26.8224 m/s.
     */
    MILE_PER_HOUR(108, R.string.unit_mile_per_hour, R.string.unit_mile_per_hour_abbr, 1609.344 / 3600, null),
    MILE_PER_MINUTE(109, R.string.unit_mile_per_minute, R.string.unit_mile_per_minute_abbr, 1609.344 / 60, null),
    MILE_PER_SECOND(110, R.string.unit_mile_per_second, R.string.unit_mile_per_second_abbr, 1609.344, null),
    /**
     * A knot is one nautical mile, 1852 m, per hour, about 0.5144 m/s.
     */
    KNOT(111, R.string.unit_knot, R.string.unit_knot_abbr, 1852 / 3600d, null),
    /**
     * The speed of light, 299792458 m/s, fits in an int literal and widens to a double.
     */
    SPEED_OF_LIGHT(112, R.string.unit_speed_of_light, R.string.unit_speed_of_light_abbr, 299792458, null);

    private final Spec spec;

    SpeedUnit(int id, int nameRes, int abbreviationRes, double factor, Pair<Integer, ValueKind>[] prefixes) {
        spec = new Spec(id, nameRes, abbreviationRes, factor, prefixes);
    }

    @Override
    public Spec spec() {
        return spec;
    }
}
