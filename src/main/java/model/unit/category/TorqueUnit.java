/*
 * Lists torque units, each a force times a lever length, converting through the newton metre by
 * constant factors. The newton metre and both pond units carry prefixed forms paired with their
 * ValueKind prefixes.
 */
package model.unit.category;

import uc.unitconverter.R;
import util.pair.Pair;

import static model.unit.category.ValueKind.*;

/**
 * Torque units: the standard unit is the newton metre.
 */
public enum TorqueUnit implements FactorUnit {
    NEWTON_METRE(192, R.string.unit_newton_metre, R.string.unit_newton_metre_abbr, 1,
            new Pair[]{new Pair<>(191, MILLI), new Pair<>(193, KILO), new Pair<>(194, MEGA)}),
    NEWTON_CENTIMETRE(195, R.string.unit_newton_centimetre, R.string.unit_newton_centimetre_abbr, 0.01, null),
    NEWTON_MILLIMETRE(196, R.string.unit_newton_millimetre, R.string.unit_newton_millimetre_abbr, 0.001, null),
    /**
     * A dyne of 1e-5 N on a centimetre of 0.01 m gives 1e-7 N·m. On a metre it gives 1e-5 N·m, and
     * on a millimetre 1e-8 N·m.
     */
    DYNE_CENTIMETRE(197, R.string.unit_dyne_centimetre, R.string.unit_dyne_centimetre_abbr, 1e-7, null),
    DYNE_METRE(198, R.string.unit_dyne_metre, R.string.unit_dyne_metre_abbr, 1e-5, null),
    DYNE_MILLIMETRE(199, R.string.unit_dyne_millimetre, R.string.unit_dyne_millimetre_abbr, 1e-8, null),
    POND_METRE(200, R.string.unit_pond_metre, R.string.unit_pond_metre_abbr, 0.00980665,
            new Pair[]{new Pair<>(201, KILO), new Pair<>(202, MEGA)}),
    /**
     * A pond of 0.00980665 N on 0.01 m gives 0.0000980665 N·m.
     */
    POND_CENTIMETRE(203, R.string.unit_pond_centimetre, R.string.unit_pond_centimetre_abbr, 0.0000980665,
            new Pair[]{new Pair<>(204, KILO)}),
    /**
     * The pound force of 4.4482216152605 N on a foot of 0.3048 m gives about 1.3558 N·m, and on an
     * inch of 0.0254 m about 0.11298 N·m.
     */
    POUND_FORCE_FOOT(205, R.string.unit_pound_force_foot, R.string.unit_pound_force_foot_abbr, 4.4482216152605 * 0.3048, null),
    POUND_FORCE_INCH(206, R.string.unit_pound_force_inch, R.string.unit_pound_force_inch_abbr, 4.4482216152605 * 0.0254, null),
    /**
     * The ounce units use a sixteenth of the pound force, so one ounce force foot is about 0.0847
     * N·m.
     */
    OUNCE_FORCE_FOOT(207, R.string.unit_ounce_force_foot, R.string.unit_ounce_force_foot_abbr, 4.4482216152605 / 16 * 0.3048, null),
    OUNCE_FORCE_INCH(208, R.string.unit_ounce_force_inch, R.string.unit_ounce_force_inch_abbr, 4.4482216152605 / 16 * 0.0254, null),
    /**
     * The poundal, 0.45359237 · 0.3048 N, on a foot of 0.3048 m gives about 0.04214 N·m.
     */
    POUNDAL_FOOT(209, R.string.unit_poundal_foot, R.string.unit_poundal_foot_abbr, 0.45359237 * 0.3048 * 0.3048, null),
    POUNDAL_INCH(210, R.string.unit_poundal_inch, R.string.unit_poundal_inch_abbr, 0.45359237 * 0.3048 * 0.0254, null);

    private final Spec spec;

    TorqueUnit(int id, int nameRes, int abbreviationRes, double factor, Pair<Integer, ValueKind>[] prefixes) {
        spec = new Spec(id, nameRes, abbreviationRes, factor, prefixes);
    }

    @Override
    public Spec spec() {
        return spec;
    }
}
