/*
 * Click handler that sets the converter's display style to ABBREVIATION and then makes the button
 * it was built with visible.
 */
package app.converter;

import android.view.View;
import android.widget.Button;

import model.unit.option.DisplayStyle;

public class AbbreviationClickListener implements View.OnClickListener {

    public final ConverterDrawer owner;
    public final Button button;

    public AbbreviationClickListener(ConverterDrawer owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        owner.converter.setDisplayStyle(DisplayStyle.ABBREVIATION);
        button.setVisibility(View.VISIBLE);
    }
}
