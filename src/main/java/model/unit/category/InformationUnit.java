package model.unit.category;

import android.content.res.Resources;

import app.converter.unit.ExponentItem;
import app.converter.unit.UnitItem;
import app.converter.unit.UnitValue;

import uc.unitconverter.R;
import util.pair.Pair;

import static model.unit.category.ValueKind.*;

/**
 * Information units: the standard unit is the bit; factor is the value of one unit in it. Each
 * unit's description is its name and its symbol its abbreviation.
 */
public enum InformationUnit implements Convertible {
    BIT(79, R.string.unit_bit, R.string.unit_bit_abbr, 1,
            new Pair[]{new Pair<>(80, KILO), new Pair<>(81, MEGA), new Pair<>(82, GIGA), new Pair<>(83, TERA), new Pair<>(84, PETA), new Pair<>(85, EXA), new Pair<>(86, ZETTA), new Pair<>(87, YOTTA)}),
    BYTE(88, R.string.unit_byte, R.string.unit_byte_abbr, 8,
            new Pair[]{new Pair<>(89, KILO), new Pair<>(90, MEGA), new Pair<>(91, GIGA), new Pair<>(92, TERA), new Pair<>(93, PETA), new Pair<>(94, EXA), new Pair<>(95, ZETTA), new Pair<>(96, YOTTA)});

    public final int id, nameRes, abbreviationRes;
    public final double factor;
    public final Pair<Integer, ValueKind>[] prefixes;

    InformationUnit(int id, int nameRes, int abbreviationRes, double factor, Pair<Integer, ValueKind>[] prefixes) {
        this.id = id;
        this.nameRes = nameRes;
        this.abbreviationRes = abbreviationRes;
        this.factor = factor;
        this.prefixes = prefixes;
    }

    @Override
    public UnitValue getUnits(UnitItem item) {
        return new ExponentItem(item, this);
    }

    @Override
    public String getName(Resources r) {
        return r.getString(nameRes);
    }

    @Override
    public int getIcon() {
        return id;
    }

    @Override
    public String getAbbreviation(Resources r) {
        return r.getString(abbreviationRes);
    }

    @Override
    public String getDescription(Resources r) {
        return r.getString(nameRes);
    }

    @Override
    public String getSymbol(Resources r) {
        return r.getString(abbreviationRes);
    }

    @Override
    public double toStandard(double value) {
        return value * factor;
    }

    @Override
    public double fromStandard(double standard) {
        return standard / factor;
    }

    @Override
    public Pair<Integer, ValueKind>[] getPrefixes() {
        return prefixes;
    }
}
