/*
 * Supplies the Convertible behaviour shared by the unit enums. Each enum only builds a Spec in its
 * constructor and returns it from spec(), and the default methods read that Spec for texts, icon
 * id, prefixes and conversion. A conversion between two units goes through the standard unit:
 * toStandard of the source first, then fromStandard of the target.
 */
package model.unit.category;

import android.content.res.Resources;

import app.converter.unit.ExponentItem;
import app.converter.unit.UnitItem;
import app.converter.unit.UnitValue;

import util.pair.Pair;

/**
 * What the unit enums of the categories share: each holds a Spec, and its standard value is the
 * value times the Spec's factor. A unit's description is its name and its symbol its abbreviation.
 */
public interface FactorUnit extends Convertible {

    /** A unit's id, name and abbreviation strings, value in the standard unit, and prefixed forms (or null). */
    final class Spec {
        /**
         * The id is what getIcon returns. The two resource ids are resolved through Resources on
         * every call.
         */
        final int id, nameRes, abbreviationRes;
        final double factor;
        /**
         * Each pair joins an id with a prefix. Null means the unit has no prefixed forms, and
         * getPrefixes returns that null as it is.
         */
        final Pair<Integer, ValueKind>[] prefixes;

        Spec(int id, int nameRes, int abbreviationRes, double factor, Pair<Integer, ValueKind>[] prefixes) {
            this.id = id;
            this.nameRes = nameRes;
            this.abbreviationRes = abbreviationRes;
            this.factor = factor;
            this.prefixes = prefixes;
        }
    }

    Spec spec();

    @Override
    default UnitValue createValue(UnitItem item) {
        return new ExponentItem(item, this);
    }

    @Override
    default String getName(Resources r) {
        return r.getString(spec().nameRes);
    }

    @Override
    default int getIcon() {
        return spec().id;
    }

    @Override
    default String getAbbreviation(Resources r) {
        return r.getString(spec().abbreviationRes);
    }

    @Override
    default String getDescription(Resources r) {
        return r.getString(spec().nameRes);
    }

    @Override
    default String getSymbol(Resources r) {
        return r.getString(spec().abbreviationRes);
    }

    @Override
    default double toStandard(double value) {
        // An inch with factor 0.0254 turns 10 in into 0.254 m, and fromStandard turns 0.254 back
        // into 10. Units with an offset, such as TemperatureUnit, override both methods.
        return value * spec().factor;
    }

    @Override
    default double fromStandard(double standard) {
        return standard / spec().factor;
    }

    @Override
    default Pair<Integer, ValueKind>[] getPrefixes() {
        return spec().prefixes;
    }
}
