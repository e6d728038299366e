/*
 * Lists the weight units in the same shape as the volume units: each constant's constructor builds
 * its Spec once, and spec() returns it. Factors are in kilograms, so GRAM's 0.001 and TONNE's 1000
 * put 2.5 t at 2500 kg.
 */
package model.unit.category;

import uc.unitconverter.R;
import util.pair.Pair;

import static model.unit.category.ValueKind.*;

/**
 * Weight units: the standard unit is the kilogram.
 */
public enum WeightUnit implements FactorUnit {
    /**
     * GRAM alone lists prefixed variants, with ids 17 and 18 below its own 19 and 20 and 21 above
     * it, each tagged with its ValueKind.
     */
    GRAM(19, R.string.unit_gram, R.string.unit_gram_abbr, 0.001,
            new Pair[]{new Pair<>(17, MICRO), new Pair<>(18, MILLI), new Pair<>(20, DECA), new Pair<>(21, KILO)}),
    QUINTAL(22, R.string.unit_quintal, R.string.unit_quintal_abbr, 100, null),
    TONNE(23, R.string.unit_tonne, R.string.unit_tonne_abbr, 1000, null),
    CARAT(24, R.string.unit_carat, R.string.unit_carat_abbr, 0.0002, null),
    GRAIN(25, R.string.unit_grain, R.string.unit_grain_abbr, 0.00006479891, null),
    OUNCE(26, R.string.unit_ounce, R.string.unit_ounce_abbr, 0.028349523125, null),
    TROY_OUNCE(27, R.string.unit_troy_ounce, R.string.unit_troy_ounce_abbr, 0.0311034768, null),
    POUND(28, R.string.unit_pound, R.string.unit_pound_abbr, 0.45359237, null),
    STONE(29, R.string.unit_stone, R.string.unit_stone_abbr, 6.35029318, null),
    SHORT_TON(30, R.string.unit_short_ton, R.string.unit_short_ton_abbr, 907.18474, null),
    LONG_TON(31, R.string.unit_long_ton, R.string.unit_long_ton_abbr, 1016.0469088, null);

    private final Spec spec;

    WeightUnit(int id, int nameRes, int abbreviationRes, double factor, Pair<Integer, ValueKind>[] prefixes) {
        spec = new Spec(id, nameRes, abbreviationRes, factor, prefixes);
    }

    @Override
    public Spec spec() {
        return spec;
    }
}
