/*
 * Lists temperature units whose conversion to the kelvin needs an offset as well as a factor. The
 * enum keeps the offset beside the Spec and overrides both conversion methods of FactorUnit; none
 * of these units has prefixed forms.
 */
package model.unit.category;

import uc.unitconverter.R;

/**
 * Temperature units: the standard unit is the kelvin, reached as value * factor + offset.
 */
public enum TemperatureUnit implements FactorUnit {
    CELSIUS(50, R.string.unit_celsius, R.string.unit_celsius_abbr, 1, 273.15),
    /**
     * 32 °F gives 32 · 5/9 + 459.67 · 5/9 = 273.15 K.
     */
    FAHRENHEIT(51, R.string.unit_fahrenheit, R.string.unit_fahrenheit_abbr, 5 / 9d, 459.67 * 5 / 9),
    KELVIN(52, R.string.unit_kelvin, R.string.unit_kelvin_abbr, 1, 0),
    RANKINE(53, R.string.unit_rankine, R.string.unit_rankine_abbr, 5 / 9d, 0),
    REAUMUR(54, R.string.unit_reaumur, R.string.unit_reaumur_abbr, 5 / 4d, 273.15),
    ROMER(55, R.string.unit_romer, R.string.unit_romer_abbr, 40 / 21d, 273.15 - 7.5 * 40 / 21),
    NEWTON(56, R.string.unit_newton_degree, R.string.unit_newton_degree_abbr, 100 / 33d, 273.15),
    /**
     * The negative factor makes the scale run backwards: 0 De gives 373.15 K, and 150 De gives
     * 273.15 K.
     */
    DELISLE(57, R.string.unit_delisle, R.string.unit_delisle_abbr, -2 / 3d, 373.15);

    private final Spec spec;
    private final double offset;

    TemperatureUnit(int id, int nameRes, int abbreviationRes, double factor, double offset) {
        spec = new Spec(id, nameRes, abbreviationRes, factor, null);
        this.offset = offset;
    }

    @Override
    public Spec spec() {
        return spec;
    }

    @Override
    public double toStandard(double value) {
        return value * spec.factor + offset;
    }

    @Override
    public double fromStandard(double standard) {
        // This reverses toStandard: 273.15 K minus the Fahrenheit offset of about 255.37, divided
        // by 5/9, gives back 32.
        return (standard - offset) / spec.factor;
    }
}
