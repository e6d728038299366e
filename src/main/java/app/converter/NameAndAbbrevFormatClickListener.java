/*
 * A click sets the converter's display style to name and abbreviation and shows the set-all
 * button, which copies that style to every unit.
 */
package app.converter;

import android.view.View;
import android.widget.Button;

import model.unit.option.DisplayStyle;

public class NameAndAbbrevFormatClickListener implements View.OnClickListener {
    public final ConverterDrawer drawer;
    public final Button button;

    public NameAndAbbrevFormatClickListener(ConverterDrawer drawer, Button button) {
        this.drawer = drawer;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        drawer.converter.setDisplayStyle(DisplayStyle.NAMEANDABBREVIATION);
        button.setVisibility(View.VISIBLE);
    }
}
