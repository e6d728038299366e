/*
 * Contract for wiring a keypad action onto a button view for the given CalcInput.
 */
package app.keypad;

import android.view.View;

import app.keyboard.CalcInput;

public interface KeyBinder {

    void bind(CalcInput calcInput, View inButton);

}
