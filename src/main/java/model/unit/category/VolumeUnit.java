/*
 * Lists the volume units as enum constants. Each constructor builds one Spec from an id, name and
 * abbreviation string resources, a factor and optional prefixed variants, and spec() returns that
 * same Spec to FactorUnit callers. Factors are in cubic metres, whose own factor is 1. For
 * example, 3 US gallons are 3 × 0.003785411784 = 0.011356235352 m³.
 */
package model.unit.category;

import uc.unitconverter.R;
import util.pair.Pair;

import static model.unit.category.ValueKind.*;

/**
 * Volume units: the standard unit is the cubic metre.
 */
public enum VolumeUnit implements FactorUnit {
    /**
     * Only LITRE carries prefixed variants. Each pair is an id and a ValueKind, with ids 33 to 35
     * below LITRE's own 36 and 37 above it.
     */
    LITRE(36, R.string.unit_litre, R.string.unit_litre_abbr, 0.001,
            new Pair[]{new Pair<>(33, MILLI), new Pair<>(34, CENTI), new Pair<>(35, DECI), new Pair<>(37, HECTO)}),
    /**
     * A null prefix array means the unit has no prefixed variants.
     */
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

    private final Spec spec;

    VolumeUnit(int id, int nameRes, int abbreviationRes, double factor, Pair<Integer, ValueKind>[] prefixes) {
        spec = new Spec(id, nameRes, abbreviationRes, factor, prefixes);
    }

    @Override
    public Spec spec() {
        return spec;
    }
}
