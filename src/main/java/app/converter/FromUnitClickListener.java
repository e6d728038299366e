/*
 * On a click, refocuses the keyboard and then shows the converter drawer in FROM_UNIT state,
 * opening it if it is closed.
 */
package app.converter;

import android.view.View;

import develop.unitconverter.activities.converter.ConverterActivity;

public class FromUnitClickListener implements View.OnClickListener {
    public final ConverterActivity activity;

    public FromUnitClickListener(ConverterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.keyboard.refocus();
        activity.navigator.showState(ConverterDrawer.DrawerState.FROM_UNIT);
    }
}
