package model.unit.category;

import android.content.res.Resources;

import app.converter.unit.ExponentItem;
import app.converter.unit.UnitItem;
import app.converter.unit.UnitValue;

import uc.unitconverter.R;
import util.pair.Pair;

/**
 * Angle units: the standard unit is the radian; factor is the value of one unit in it. Each unit's
 * description is its name and its symbol its abbreviation.
 */
public enum AngleUnit implements Convertible {
    DEGREE(130, R.string.unit_degree, R.string.unit_degree_abbr, Math.PI / 180),
    RADIAN(131, R.string.unit_radian, R.string.unit_radian_abbr, 1),
    GRADIAN(132, R.string.unit_gradian, R.string.unit_gradian_abbr, Math.PI / 200),
    MINUTE_OF_ARC(133, R.string.unit_minute_of_arc, R.string.unit_minute_of_arc_abbr, Math.PI / 10800),
    SECOND_OF_ARC(134, R.string.unit_second_of_arc, R.string.unit_second_of_arc_abbr, Math.PI / 648000),
    TURN(135, R.string.unit_turn, R.string.unit_turn_abbr, 2 * Math.PI);

    public final int id, nameRes, abbreviationRes;
    public final double factor;

    AngleUnit(int id, int nameRes, int abbreviationRes, double factor) {
        this.id = id;
        this.nameRes = nameRes;
        this.abbreviationRes = abbreviationRes;
        this.factor = factor;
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
        return null;
    }
}
