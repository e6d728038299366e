/*
 * Empties both unit input fields when clicked, then calls refreshUnits on the activity.
 */
package app.converter;

import android.view.View;

import develop.unitconverter.activities.converter.ConverterActivity;

public class ClearClickListener implements View.OnClickListener {
    public final ConverterActivity activity;

    public ClearClickListener(ConverterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fromUnitInput.setText("");
        activity.toUnitInput.setText("");
        activity.refreshUnits();
    }
}
