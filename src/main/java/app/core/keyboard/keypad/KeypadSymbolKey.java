/*
 * Binds the MINUS_DOT key, which shows its label and on each click types either a minus sign or a
 * decimal point into the focused field of a CalcInput. It chooses whichever still fits and types
 * nothing when neither does.
 */
package app.core.keyboard.keypad;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.keyboard.CalcInput;
import app.keypad.KeyBinder;

/**
 * Keys that type a symbol only where it fits the number. MINUS_DOT types "-" at the start of a
 * field that has none while the cursor is at position 0, else "." where the field has none yet.
 */
public enum KeypadSymbolKey implements KeyBinder {
    MINUS_DOT("-/.");

    public final String label;

    KeypadSymbolKey(String label) {
        this.label = label;
    }

    @Override
    public void bind(final CalcInput calcInput, View inButton) {
        // Views that are not Buttons get neither the label nor a listener, so clicks on them do
        // nothing.
        if (inButton instanceof Button) {
            final Button button = (Button) inButton;
            button.setText(label);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditText input = calcInput.input;
                    // Clicks edit the field only while it has focus; otherwise they do nothing.
                    if (input.hasFocus()) {
                        input.setCursorVisible(true);
                        Editable text = input.getText();
                        String current = text.toString();
                        int start = Math.min(input.getSelectionStart(), input.getSelectionEnd());
                        int end = Math.max(input.getSelectionStart(), input.getSelectionEnd());
                        String value;
                        // The minus wins only at position 0 of a field not yet starting with "-":
                        // "12" with the cursor at 0 becomes "-12". Elsewhere a point is typed if
                        // the field has none, so "12" with the cursor at 2 becomes "12.". "12.5"
                        // already has one, so the click returns without editing.
                        if (start == 0 && !current.startsWith("-")) {
                            value = "-";
                        } else if (!current.contains(".")) {
                            value = ".";
                        } else {
                            return;
                        }
                        // Inserts at the cursor, or overwrites the selected text.
                        text.replace(start, end, value);
                        // When a selection still remains, it is collapsed to a cursor one place
                        // after its start.
                        if (input.hasSelection()) {
                            input.setSelection(input.getSelectionStart() + 1);
                        }
                    }
                }
            });
        }
    }
}
