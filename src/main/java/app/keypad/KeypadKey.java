/*
 * Digit, point and minus keys for the calculator keypad. bind shows the key's label on a Button
 * and, on click, writes the key's value into the CalcInput's text field in place of its current
 * selection. For each of the twelve constants, label and value are the same string.
 */
package app.keypad;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.keyboard.CalcInput;

public enum KeypadKey implements KeyBinder {
    ZERO_0("0", "0"),
    ONE_1("1", "1"),
    TWO_2("2", "2"),
    THREE_3("3", "3"),
    FOUR_4("4", "4"),
    FIVE_5("5", "5"),
    SIX_6("6", "6"),
    SEVEN_7("7", "7"),
    EIGHT_8("8", "8"),
    NINE_9("9", "9"),
    DOT(".", "."),
    MINUS("-", "-");

    public final String label;
    public final String value;

    KeypadKey(String label, String value) {
        this.label = label;
        this.value = value;
    }

    @Override
    public void bind(CalcInput calcInput, View inButton) {
        // Views that are not Buttons are left untouched.
        if (inButton instanceof Button) {
            final Button button = (Button) inButton;
            final EditText input = calcInput.input;
            button.setText(label);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks do nothing unless the text field has focus.
                    if (input.hasFocus()) {
                        input.setCursorVisible(true);
                        Editable text = input.getText();
                        int start = input.getSelectionStart();
                        int end = input.getSelectionEnd();
                        // An empty selection makes this a plain insert at the cursor.
                        text.replace(start, end, value);
                        if (input.hasSelection()) {
                            // Any remaining selection is collapsed to a cursor one character past
                            // its start.
                            input.setSelection(input.getSelectionStart() + 1);
                        }
                    }
                }
            });
        }
    }
}
