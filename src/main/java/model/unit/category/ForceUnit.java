/*
 * Lists force units converting through the newton by constant factors. The newton and the pond
 * also carry prefixed forms paired with their ValueKind prefixes.
 */
package model.unit.category;

import uc.unitconverter.R;
import util.pair.Pair;

import static model.unit.category.ValueKind.*;

/**
 * Force units: the standard unit is the newton.
 */
public enum ForceUnit implements FactorUnit {
    NEWTON(158, R.string.unit_newton, R.string.unit_newton_abbr, 1,
            new Pair[]{new Pair<>(157, MILLI), new Pair<>(159, KILO), new Pair<>(160, MEGA)}),
    /**
     * A pond is the weight of one gram under standard gravity: 0.001 kg · 9.80665 m/s² =
     * 0.00980665 N.
     */
    POND(161, R.string.unit_pond, R.string.unit_pond_abbr, 0.00980665,
            new Pair[]{new Pair<>(162, KILO), new Pair<>(163, MEGA)}),
    DYNE(164, R.string.unit_dyne, R.string.unit_dyne_abbr, 0.00001, null),
    /**
     * The ounce force is a sixteenth of the pound force of 4.4482216152605 N, about 0.278 N. The
     * kip and the two ton forces multiply the same pound force by 1000, 2000 and 2240.
     */
    OUNCE_FORCE(165, R.string.unit_ounce_force, R.string.unit_ounce_force_abbr, 4.4482216152605 / 16, null),
    POUND_FORCE(166, R.string.unit_pound_force, R.string.unit_pound_force_abbr, 4.4482216152605, null),
    KIP(167, R.string.unit_kip, R.string.unit_kip_abbr, 4.4482216152605 * 1000, null),
    /**
     * A poundal accelerates one pound of mass, 0.45359237 kg, by one foot per second squared,
     * 0.3048 m/s², which gives about 0.1383 N.
     */
    POUNDAL(168, R.string.unit_poundal, R.string.unit_poundal_abbr, 0.45359237 * 0.3048, null),
    SHORT_TON_FORCE(169, R.string.unit_short_ton_force, R.string.unit_short_ton_force_abbr, 4.4482216152605 * 2000, null),
    LONG_TON_FORCE(170, R.string.unit_long_ton_force, R.string.unit_long_ton_force_abbr, 4.4482216152605 * 2240, null);

    private final Spec spec;

    ForceUnit(int id, int nameRes, int abbreviationRes, double factor, Pair<Integer, ValueKind>[] prefixes) {
        spec = new Spec(id, nameRes, abbreviationRes, factor, prefixes);
    }

    @Override
    public Spec spec() {
        return spec;
    }
}
