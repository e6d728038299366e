/*
 * Keeps the from-unit input parseable as a number and runs a conversion after every edit.
 */
package app.converter;

import android.text.Editable;
import android.text.TextWatcher;

import develop.unitconverter.activities.converter.ConverterActivity;

public class InputTextWatcher implements TextWatcher {
    public String previousText;
    public final ConverterActivity activity;

    public InputTextWatcher(ConverterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        // "-", "-." and "." are let through so a number can be typed from its first character; any
        // other text that Double.parseDouble rejects, such as "1..2", is replaced with the text
        // saved in beforeTextChanged.
        if (!text.equals("-") && !text.equals("-.") && !text.equals(".")) {
            try {
                Double.parseDouble(s.toString());
            } catch (Exception e) {
                // Empty text is allowed; the restoring setText fires this watcher again with the
                // earlier text.
                if (s.length() != 0) activity.fromUnitInput.setText(previousText);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        ConverterActivity.runConversion(activity);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s.toString();
    }
}
