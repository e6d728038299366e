/*
 * On click, copies the current converter's source mode onto every unit item held by the
 * application's unit manager, then hides the button it was built with.
 */
package app.converter;

import android.view.View;
import android.widget.Button;

import app.converter.unit.UnitItem;

import develop.unitconverter.UnitConverter;

public class ApplyOrderClickListener implements View.OnClickListener {

    public final ConverterDrawer owner;
    public final Button button;

    public ApplyOrderClickListener(ConverterDrawer owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // The cast expects the application object to be a UnitConverter.
        for (UnitItem unit : ((UnitConverter) owner.activity.getApplication()).getUnitManager().getAllItems())
            unit.setSourceMode(owner.converter.getSourceMode());
        button.setVisibility(View.GONE);
    }
}
