/*
 * On a click, makes the from-unit input's cursor visible and sets the keyboard's field side to
 * NONE.
 */
package app.converter;

import android.view.View;

import app.keyboard.CalcInput;

import develop.unitconverter.activities.converter.ConverterActivity;

public class CursorShowClickListener implements View.OnClickListener {
    public final ConverterActivity activity;

    public CursorShowClickListener(ConverterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fromUnitInput.setCursorVisible(true);
        activity.keyboard.side = CalcInput.FieldSide.NONE;
    }
}
