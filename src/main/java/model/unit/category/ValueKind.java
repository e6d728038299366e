/*
 * Defines the SI prefixes as Convertible values. Each constant holds an id, name and abbreviation
 * resources and a power-of-ten factor, and converts through the plain unit UNIT by that factor.
 * The unit enums refer to these constants in their prefix pairs, but getPrefixes here always
 * returns null, so a prefix has no prefixed forms of its own.
 */
package model.unit.category;

import android.content.res.Resources;

import app.converter.unit.ExponentItem;
import app.converter.unit.UnitItem;
import app.converter.unit.UnitValue;

import uc.unitconverter.R;
import util.pair.Pair;

/**
 * The SI prefixes, in ascending factor order: those before UNIT are the smaller ones, those after
 * it the larger. A prefixed unit's texts are the prefix's texts followed by the unit's. The
 * constants are also the units of category PREFIXES, converting by their factors.
 */
public enum ValueKind implements Convertible {
    /**
     * The constants are declared in ascending order of factor, from 1e-24 up to 1e24, so ordinal
     * order matches size; a constant inserted out of place would break that order.
     */
    YOCTO(212, R.string.prefix_yocto, R.string.prefix_yocto_abbr, 1e-24),
    ZEPTO(213, R.string.prefix_zepto, R.string.prefix_zepto_abbr, 1e-21),
    ATTO(214, R.string.prefix_atto, R.string.prefix_atto_abbr, 1e-18),
    FEMTO(215, R.string.prefix_femto, R.string.prefix_femto_abbr, 1e-15),
    PICO(216, R.string.prefix_pico, R.string.prefix_pico_abbr, 1e-12),
    NANO(217, R.string.prefix_nano, R.string.prefix_nano_abbr, 1e-9),
    MICRO(218, R.string.prefix_micro, R.string.prefix_micro_abbr, 1e-6),
    MILLI(219, R.string.prefix_milli, R.string.prefix_milli_abbr, 1e-3),
    CENTI(220, R.string.prefix_centi, R.string.prefix_centi_abbr, 1e-2),
    DECI(221, R.string.prefix_deci, R.string.prefix_deci_abbr, 1e-1),
    /**
     * UNIT, with factor 1, splits the list: ordinals below it are the fractions, and ordinals
     * above it are the multiples.
     */
    UNIT(222, R.string.prefix_unit, R.string.prefix_unit_abbr, 1),
    DECA(223, R.string.prefix_deca, R.string.prefix_deca_abbr, 1e1),
    HECTO(224, R.string.prefix_hecto, R.string.prefix_hecto_abbr, 1e2),
    KILO(225, R.string.prefix_kilo, R.string.prefix_kilo_abbr, 1e3),
    MEGA(226, R.string.prefix_mega, R.string.prefix_mega_abbr, 1e6),
    GIGA(227, R.string.prefix_giga, R.string.prefix_giga_abbr, 1e9),
    TERA(228, R.string.prefix_tera, R.string.prefix_tera_abbr, 1e12),
    PETA(229, R.string.prefix_peta, R.string.prefix_peta_abbr, 1e15),
    EXA(230, R.string.prefix_exa, R.string.prefix_exa_abbr, 1e18),
    ZETTA(231, R.string.prefix_zetta, R.string.prefix_zetta_abbr, 1e21),
    YOTTA(232, R.string.prefix_yotta, R.string.prefix_yotta_abbr, 1e24);

    /**
     * descriptionRes and symbolRes are always copies of nameRes and abbreviationRes, so
     * getDescription and getSymbol return the same texts as getName and getAbbreviation.
     */
    public final int id, nameRes, abbreviationRes, descriptionRes, symbolRes;
    public final double factor;

    ValueKind(int id, int nameRes, int abbreviationRes, double factor) {
        this.id = id;
        this.nameRes = nameRes;
        this.abbreviationRes = abbreviationRes;
        this.descriptionRes = nameRes;
        this.symbolRes = abbreviationRes;
        this.factor = factor;
    }

    @Override
    public UnitValue createValue(UnitItem item) {
        // A prefix gets the same value type as the FactorUnit enums, built from the item and this
        // constant.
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
        return r.getString(descriptionRes);
    }

    @Override
    public String getSymbol(Resources r) {
        return r.getString(symbolRes);
    }

    @Override
    public double toStandard(double value) {
        // Converting 5 KILO gives 5 · 1e3 = 5000 UNIT, and fromStandard turns 5000 UNIT back into
        // 5 KILO.
        return value * factor;
    }

    @Override
    public double fromStandard(double standard) {
        // Between two prefixes the value passes through UNIT: 2 MEGA becomes 2e6, and then 2e6 /
        // 1e3 = 2000 KILO.
        return standard / factor;
    }

    @Override
    public Pair<Integer, ValueKind>[] getPrefixes() {
        // Null here plays the same part as a unit Spec without prefixes.
        return null;
    }
}
