/*
 * Copies the current converter's display style to every item the unit manager returns, then hides
 * the set-all button until a style radio button shows it again.
 */
package app.converter;

import android.view.View;
import android.widget.Button;

import app.converter.unit.UnitItem;

import develop.unitconverter.UnitConverter;

public class SetAllFormatClickListener implements View.OnClickListener {
    public final ConverterDrawer drawer;
    public final Button button;

    public SetAllFormatClickListener(ConverterDrawer drawer, Button button) {
        this.drawer = drawer;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        for (UnitItem unit : ((UnitConverter) drawer.activity.getApplication()).getUnitManager().getAllItems()) {
            // Every unit gets the converter's current style, including the converter itself if the
            // manager lists it.
            unit.setDisplayStyle(drawer.converter.getDisplayStyle());
        }
        button.setVisibility(View.GONE);
    }
}
