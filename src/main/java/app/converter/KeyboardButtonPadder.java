/*
 * Sets the vertical padding of a keyboard image button from its actual height, then makes the
 * button visible.
 */
package app.converter;

import android.view.View;
import android.widget.ImageButton;

import develop.unitconverter.activities.converter.ConverterActivity;

import uc.unitconverter.R;

public class KeyboardButtonPadder implements Runnable {
    public final ConverterActivity activity;
    public final ImageButton button;

    public KeyboardButtonPadder(ConverterActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void run() {
        // Splits the height left over after the text size evenly above and below, then subtracts
        // the magnification: a 120 px button, 40 px text size and 10 px magnification give (120 -
        // 40) / 2 - 10 = 30 px.
        int padding = (button.getHeight() - activity.getResources().getDimensionPixelSize(R.dimen.converter_keyboard_button_textSize)) / 2 - activity.getResources().getDimensionPixelSize(R.dimen.converter_keyboard_imagebutton_magnification);
        button.setPadding(0, padding, 0, padding);
        button.setVisibility(View.VISIBLE);
    }
}
