/*
 * Lists pressure units converting through the pascal by constant factors. The pascal and the bar
 * carry prefixed forms.
 */
package model.unit.category;

import uc.unitconverter.R;
import util.pair.Pair;

import static model.unit.category.ValueKind.*;

/**
 * Pressure units: the standard unit is the pascal.
 */
public enum PressureUnit implements FactorUnit {
    PASCAL(137, R.string.unit_pascal, R.string.unit_pascal_abbr, 1,
            new Pair[]{new Pair<>(138, HECTO), new Pair<>(139, KILO), new Pair<>(140, MEGA)}),
    BAR(142, R.string.unit_bar, R.string.unit_bar_abbr, 100000, new Pair[]{new Pair<>(141, MILLI)}),
    ATMOSPHERE(143, R.string.unit_atmosphere, R.string.unit_atmosphere_abbr, 101325, null),
    TECHNICAL_ATMOSPHERE(144, R.string.unit_technical_atmosphere, R.string.unit_technical_atmosphere_abbr, 98066.5, null),
    /**
     * A torr is 1/760 of an atmosphere. The d suffix makes the division a double one, giving about
     * 133.322 Pa rather than the integer 133.
     */
    TORR(145, R.string.unit_torr, R.string.unit_torr_abbr, 101325 / 760d, null),
    MILLIMETRE_OF_MERCURY(146, R.string.unit_millimetre_of_mercury, R.string.unit_millimetre_of_mercury_abbr, 133.322387415, null),
    /**
     * The weight of a pound of mass, 0.45359237 · 9.80665 N, spread over one square inch of
     * 0.0254² m², gives about 6894.76 Pa.
     */
    POUND_PER_SQUARE_INCH(147, R.string.unit_pound_per_square_inch, R.string.unit_pound_per_square_inch_abbr, 0.45359237 * 9.80665 / (0.0254 * 0.0254), null),
    /**
     * An inch of mercury is 25.4 millimetres of mercury, about 3386.39 Pa.
     */
    INCH_OF_MERCURY(148, R.string.unit_inch_of_mercury, R.string.unit_inch_of_mercury_abbr, 133.322387415 * 25.4, null);

    private final Spec spec;

    PressureUnit(int id, int nameRes, int abbreviationRes, double factor, Pair<Integer, ValueKind>[] prefixes) {
        spec = new Spec(id, nameRes, abbreviationRes, factor, prefixes);
    }

    @Override
    public Spec spec() {
        return spec;
    }
}
