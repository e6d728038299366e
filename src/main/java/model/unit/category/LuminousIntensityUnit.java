/*
 * Lists luminous intensity units converting through the candela by constant factors. Only the
 * candela has prefixed forms.
 */
package model.unit.category;

import uc.unitconverter.R;
import util.pair.Pair;

import static model.unit.category.ValueKind.*;

/**
 * Luminous intensity units: the standard unit is the candela.
 */
public enum LuminousIntensityUnit implements FactorUnit {
    CANDELA(151, R.string.unit_candela, R.string.unit_candela_abbr, 1,
            new Pair[]{new Pair<>(150, MILLI), new Pair<>(152, KILO), new Pair<>(153, MEGA)}),
    /**
     * The factor 1 / 0.981 makes one international candle about 1.0194 cd, so 0.981 international
     * candles give 1 cd.
     */
    INTERNATIONAL_CANDLE(154, R.string.unit_international_candle, R.string.unit_international_candle_abbr, 1 / 0.981, null),
    /**
     * One Hefner candle is 0.903 cd, so 10 of them give 9.03 cd.
     */
    HEFNER_CANDLE(155, R.string.unit_hefner_candle, R.string.unit_hefner_candle_abbr, 0.903, null);

    private final Spec spec;

    LuminousIntensityUnit(int id, int nameRes, int abbreviationRes, double factor, Pair<Integer, ValueKind>[] prefixes) {
        spec = new Spec(id, nameRes, abbreviationRes, factor, prefixes);
    }

    @Override
    public Spec spec() {
        return spec;
    }
}
