/*
 * Lists eight area units, each converting through the square metre by one constant factor, with no
 * prefixed forms.
 */
package model.unit.category;

import uc.unitconverter.R;

/**
 * Area units: the standard unit is the square metre.
 */
public enum AreaUnit implements FactorUnit {
    SQUARE_CENTIMETRE(59, R.string.unit_square_centimetre, R.string.unit_square_centimetre_abbr, 0.0001),
    SQUARE_METRE(60, R.string.unit_square_metre, R.string.unit_square_metre_abbr, 1),
    ARE(61, R.string.unit_are, R.string.unit_are_abbr, 100),
    HECTARE(62, R.string.unit_hectare, R.string.unit_hectare_abbr, 10000),
    SQUARE_KILOMETRE(63, R.string.unit_square_kilometre, R.string.unit_square_kilometre_abbr, 1000000),
    /**
     * The factors are squares of length factors: 0.3048 m squared gives 0.09290304 m².
     */
    SQUARE_FOOT(64, R.string.unit_square_foot, R.string.unit_square_foot_abbr, 0.09290304),
    ACRE(65, R.string.unit_acre, R.string.unit_acre_abbr, 4046.8564224),
    /**
     * Likewise 1609.344 squared gives 2589988.110336. An acre is 43560 square feet, and 43560 ·
     * 0.09290304 = 4046.8564224.
     */
    SQUARE_MILE(66, R.string.unit_square_mile, R.string.unit_square_mile_abbr, 2589988.110336);

    private final Spec spec;

    AreaUnit(int id, int nameRes, int abbreviationRes, double factor) {
        spec = new Spec(id, nameRes, abbreviationRes, factor, null);
    }

    @Override
    public Spec spec() {
        return spec;
    }
}
