/*
 * Holds the target of the app's soft keyboard: the EditText being typed into, the container the
 * keyboard view is inflated into, and which side is selected. The constructor has the given
 * KeyboardLayout build and bind its keys against this object, and refocus moves focus off the unit
 * inputs back to the converter layout.
 */
package app.keyboard;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;

import app.converter.ConverterHolder;
import ui.mode.InputMode;

import develop.unitconverter.activities.converter.ConverterActivity;

/* CalcInput: Soft keyboard and text input controller. */

public class CalcInput {

    /** Public Classes */

    public enum FieldSide {NONE, LEFT, RIGHT}

    /** Members */

    public final Context context;
    public ConverterCallback listener;
    // - Keyboard target
    public EditText input;
    public ViewGroup container;
    public FieldSide side = FieldSide.NONE;

    /** Methods */

    public CalcInput(Context context, EditText converterInput, ViewGroup converterContainer, KeyboardLayout layout) {
        this.context = context;
        this.input = converterInput;
        this.container = converterContainer;
        // Called last because createView reads context and container and passes this object to
        // every key binder.
        layout.createView(this);
    }
    public void refocus() {
        if(listener != null) {
            // When listener is set it must be a ConverterHolder; any other ConverterCallback makes
            // this cast throw ClassCastException.
            ConverterHolder holder = (ConverterHolder) listener;
            if(holder.activity.fromUnitInput.hasFocus() || holder.activity.toUnitInput.hasFocus()) {
                holder.activity.converterLayout.requestFocus();
                // Focus moves to converterLayout and the UNITS mode is applied only if a unit
                // input had focus; otherwise nothing changes.
                ConverterActivity.applyMode(holder.activity, InputMode.UNITS);
            }
        }
    }
}
