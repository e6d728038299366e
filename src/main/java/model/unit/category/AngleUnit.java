/*
 * Lists six angle units, each converting through the radian by one constant factor held in its
 * Spec, with no prefixed forms.
 */
package model.unit.category;

import uc.unitconverter.R;

/**
 * Angle units: the standard unit is the radian.
 */
public enum AngleUnit implements FactorUnit {
    /**
     * One degree is π/180 rad, so 180 degrees gives 180 · π/180 = π.
     */
    DEGREE(130, R.string.unit_degree, R.string.unit_degree_abbr, Math.PI / 180),
    RADIAN(131, R.string.unit_radian, R.string.unit_radian_abbr, 1),
    GRADIAN(132, R.string.unit_gradian, R.string.unit_gradian_abbr, Math.PI / 200),
    MINUTE_OF_ARC(133, R.string.unit_minute_of_arc, R.string.unit_minute_of_arc_abbr, Math.PI / 10800),
    SECOND_OF_ARC(134, R.string.unit_second_of_arc, R.string.unit_second_of_arc_abbr, Math.PI / 648000),
    /**
     * One turn is a full circle of 2π rad, so 0.25 turn gives π/2.
     */
    TURN(135, R.string.unit_turn, R.string.unit_turn_abbr, 2 * Math.PI);

    private final Spec spec;

    AngleUnit(int id, int nameRes, int abbreviationRes, double factor) {
        spec = new Spec(id, nameRes, abbreviationRes, factor, null);
    }

    @Override
    public Spec spec() {
        return spec;
    }
}
