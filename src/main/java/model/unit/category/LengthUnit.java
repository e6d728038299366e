/*
 * Lists length units converting through the metre by constant factors. Only the metre has prefixed
 * forms, from nano to kilo.
 */
package model.unit.category;

import uc.unitconverter.R;
import util.pair.Pair;

import static model.unit.category.ValueKind.*;

/**
 * Length units: the standard unit is the metre.
 */
public enum LengthUnit implements FactorUnit {
    /**
     * The prefix pairs leave out deca and hecto, so those forms of the metre are not offered.
     */
    METRE(6, R.string.unit_metre, R.string.unit_metre_abbr, 1,
            new Pair[]{new Pair<>(1, NANO), new Pair<>(2, MICRO), new Pair<>(3, MILLI), new Pair<>(4, CENTI), new Pair<>(5, DECI), new Pair<>(7, KILO)}),
    /**
     * 12 inches of 0.0254 m give 0.3048 m, the foot's factor, and 3 feet give 0.9144 m, the yard's
     * factor.
     */
    INCH(8, R.string.unit_inch, R.string.unit_inch_abbr, 0.0254, null),
    FOOT(9, R.string.unit_foot, R.string.unit_foot_abbr, 0.3048, null),
    YARD(10, R.string.unit_yard, R.string.unit_yard_abbr, 0.9144, null),
    MILE(11, R.string.unit_mile, R.string.unit_mile_abbr, 1609.344, null),
    NAUTICAL_MILE(12, R.string.unit_nautical_mile, R.string.unit_nautical_mile_abbr, 1852, null),
    FATHOM(13, R.string.unit_fathom, R.string.unit_fathom_abbr, 1.8288, null),
    ASTRONOMICAL_UNIT(14, R.string.unit_astronomical_unit, R.string.unit_astronomical_unit_abbr, 149597870700d, null),
    /**
     * A light year is the distance light covers in 365.25 days: 299792458 · 31557600 =
     * 9460730472580800 m.
     */
    LIGHT_YEAR(15, R.string.unit_light_year, R.string.unit_light_year_abbr, 9460730472580800d, null);

    private final Spec spec;

    LengthUnit(int id, int nameRes, int abbreviationRes, double factor, Pair<Integer, ValueKind>[] prefixes) {
        spec = new Spec(id, nameRes, abbreviationRes, factor, prefixes);
    }

    @Override
    public Spec spec() {
        return spec;
    }
}
