/*
 * Lists time units converting through the second by constant factors. Only the second has prefixed
 * forms, from nano to milli.
 */
package model.unit.category;

import uc.unitconverter.R;
import util.pair.Pair;

import static model.unit.category.ValueKind.*;

/**
 * Time units: the standard unit is the second.
 */
public enum TimeUnit implements FactorUnit {
    SECOND(71, R.string.unit_second, R.string.unit_second_abbr, 1,
            new Pair[]{new Pair<>(68, NANO), new Pair<>(69, MICRO), new Pair<>(70, MILLI)}),
    MINUTE(72, R.string.unit_minute, R.string.unit_minute_abbr, 60, null),
    HOUR(73, R.string.unit_hour, R.string.unit_hour_abbr, 3600, null),
    DAY(74, R.string.unit_day, R.string.unit_day_abbr, 86400, null),
    WEEK(75, R.string.unit_week, R.string.unit_week_abbr, 604800, null),
    /**
     * A month is a twelfth of the year's 31556952 s, which is 2629746 s.
     */
    MONTH(76, R.string.unit_month, R.string.unit_month_abbr, 2629746, null),
    /**
     * 31556952 s is 365.2425 days of 86400 s each.
     */
    YEAR(77, R.string.unit_year, R.string.unit_year_abbr, 31556952, null);

    private final Spec spec;

    TimeUnit(int id, int nameRes, int abbreviationRes, double factor, Pair<Integer, ValueKind>[] prefixes) {
        spec = new Spec(id, nameRes, abbreviationRes, factor, prefixes);
    }

    @Override
    public Spec spec() {
        return spec;
    }
}
