/*
 * Raises the precision of the activity's converter by one on each release and each repeat reported
 * by the repeat touch listener; the converter must be a PrecisionItem for the casts to succeed.
 */
package app.converter;

import app.converter.unit.PrecisionItem;

import develop.unitconverter.activities.converter.ConverterActivity;

import ui.repeat.RepeatTouchListener;

public class IncrementListener implements RepeatTouchListener.RepeatCallback {
    public final ConverterActivity activity;

    public IncrementListener(ConverterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRelease() {
        ((PrecisionItem) activity.converter).setPrecision(((PrecisionItem) activity.converter).getPrecision() + 1);
        // Shows the value read back from getPrecision, not the requested one, then reconverts with
        // it.
        activity.roundingText.setText(Integer.toString(((PrecisionItem) activity.converter).getPrecision()));
        activity.convert();
    }

    @Override
    public void onRepeat() {
        onRelease();
    }

}
