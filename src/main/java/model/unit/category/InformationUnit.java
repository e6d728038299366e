/*
 * Lists the bit and the byte, converting through the bit, each with prefixed forms from kilo to
 * yotta.
 */
package model.unit.category;

import uc.unitconverter.R;
import util.pair.Pair;

import static model.unit.category.ValueKind.*;

/**
 * Information units: the standard unit is the bit.
 */
public enum InformationUnit implements FactorUnit {
    BIT(79, R.string.unit_bit, R.string.unit_bit_abbr, 1,
            new Pair[]{new Pair<>(80, KILO), new Pair<>(81, MEGA), new Pair<>(82, GIGA), new Pair<>(83, TERA), new Pair<>(84, PETA), new Pair<>(85, EXA), new Pair<>(86, ZETTA), new Pair<>(87, YOTTA)}),
    /**
     * A byte is 8 bits, so 3 bytes give 24 bits. The paired KILO is the ValueKind with factor 1e3.
     */
    BYTE(88, R.string.unit_byte, R.string.unit_byte_abbr, 8,
            new Pair[]{new Pair<>(89, KILO), new Pair<>(90, MEGA), new Pair<>(91, GIGA), new Pair<>(92, TERA), new Pair<>(93, PETA), new Pair<>(94, EXA), new Pair<>(95, ZETTA), new Pair<>(96, YOTTA)});

    private final Spec spec;

    InformationUnit(int id, int nameRes, int abbreviationRes, double factor, Pair<Integer, ValueKind>[] prefixes) {
        spec = new Spec(id, nameRes, abbreviationRes, factor, prefixes);
    }

    @Override
    public Spec spec() {
        return spec;
    }
}
