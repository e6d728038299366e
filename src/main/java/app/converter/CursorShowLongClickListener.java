/*
 * On a long click, makes the from-unit input's cursor visible and sets the keyboard's field side
 * to NONE, then returns false so the long click is not consumed.
 */
package app.converter;

import android.view.View;

import app.keyboard.CalcInput;

import develop.unitconverter.activities.converter.ConverterActivity;

public class CursorShowLongClickListener implements View.OnLongClickListener{
    public final ConverterActivity activity;

    public CursorShowLongClickListener(ConverterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.fromUnitInput.setCursorVisible(true);
        activity.keyboard.side = CalcInput.FieldSide.NONE;
        return false;
    }
}
