/*
 * Holds the converter activity as a ConverterCallback; it declares no methods besides its
 * constructor.
 */
package app.converter;

import app.keyboard.ConverterCallback;

import develop.unitconverter.activities.converter.ConverterActivity;

public class ConverterHolder implements ConverterCallback {
    public final ConverterActivity activity;

    public ConverterHolder(ConverterActivity activity) {
        this.activity = activity;
    }

}
