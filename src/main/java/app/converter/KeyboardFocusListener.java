/*
 * When the from-unit field gains focus, this shows its cursor and switches to keyboard input mode;
 * when it loses focus, the cursor is hidden.
 */
package app.converter;

import android.view.View;

import ui.mode.InputMode;

import develop.unitconverter.activities.converter.ConverterActivity;

public class KeyboardFocusListener implements View.OnFocusChangeListener {
    public final ConverterActivity activity;

    public KeyboardFocusListener(ConverterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // While the activity's restored flag is set, gaining focus changes neither the cursor
            // nor the input mode.
            if (!activity.restored) {
                activity.fromUnitInput.setCursorVisible(true);
                activity.changeMode(InputMode.KEYBOARD);
            }
        } else {
            activity.fromUnitInput.setCursorVisible(false);
        }
    }
}
