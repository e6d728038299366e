/*
 * On a click, refocuses the keyboard and then shows the converter drawer in TO_UNIT state, opening
 * it if it is closed.
 */
package app.converter;

import android.view.View;

import develop.unitconverter.activities.converter.ConverterActivity;

public class ToUnitClickListener implements View.OnClickListener {
    public final ConverterActivity activity;

    public ToUnitClickListener(ConverterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.keyboard.refocus();
        activity.navigator.showState(ConverterDrawer.DrawerState.TO_UNIT);
    }
}
