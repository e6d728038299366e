package model.unit.category;

import android.content.res.Resources;

import app.converter.unit.ExponentItem;
import app.converter.unit.UnitItem;
import app.converter.unit.UnitValue;

import uc.unitconverter.R;
import util.pair.Pair;

import static model.unit.category.ValueKind.*;

/**
 * Time units: the standard unit is the second; factor is the value of one unit in it. Each unit's
 * description is its name and its symbol its abbreviation.
 */
public enum TimeUnit implements Convertible {
    SECOND(71, R.string.unit_second, R.string.unit_second_abbr, 1,
            new Pair[]{new Pair<>(68, NANO), new Pair<>(69, MICRO), new Pair<>(70, MILLI)}),
    MINUTE(72, R.string.unit_minute, R.string.unit_minute_abbr, 60, null),
    HOUR(73, R.string.unit_hour, R.string.unit_hour_abbr, 3600, null),
    DAY(74, R.string.unit_day, R.string.unit_day_abbr, 86400, null),
    WEEK(75, R.string.unit_week, R.string.unit_week_abbr, 604800, null),
    MONTH(76, R.string.unit_month, R.string.unit_month_abbr, 2629746, null),
    YEAR(77, R.string.unit_year, R.string.unit_year_abbr, 31556952, null);

    public final int id, nameRes, abbreviationRes;
    public final double factor;
    public final Pair<Integer, ValueKind>[] prefixes;

    TimeUnit(int id, int nameRes, int abbreviationRes, double factor, Pair<Integer, ValueKind>[] prefixes) {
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
