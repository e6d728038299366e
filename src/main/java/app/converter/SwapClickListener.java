/*
 * On a click, swaps the converter's first and second units and updates both unit views from the
 * new order.
 */
package app.converter;

import android.view.View;

import app.converter.unit.ExponentItem;
import app.converter.unit.PrecisionItem;

import develop.unitconverter.activities.converter.ConverterActivity;

public class SwapClickListener implements View.OnClickListener {
    public final ConverterActivity activity;

    public SwapClickListener(ConverterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Equal units would swap to the same state, so the method returns early.
        if (activity.fromUnitData.equals(activity.toUnitData)) return;

        activity.converter.setFirst(activity.toUnitData);
        activity.converter.setSecond(activity.fromUnitData);

        // skipUpdate is true only while the two unit views update, and it is cleared straight
        // after.
        activity.skipUpdate = true;
        activity.updateFromUnit();
        activity.updateToUnit();
        activity.skipUpdate = false;

        // Only for PrecisionItem converters is the from input refilled, with the formatted text of
        // the new first unit, which must be an ExponentItem.
        if (activity.converter instanceof PrecisionItem) {
            activity.fromUnitInput.setText(((ExponentItem) activity.converter.getFirst()).formatted);
        }
    }
}
