/*
 * Turns four keypad buttons into cursor and editing keys for the EditText held by a CalcInput.
 * bind attaches a click listener, and each click first requires the field to have focus, then
 * orders the selection's ends and acts by the constant that was bound. LEFT and RIGHT also record
 * their direction in calcInput.side.
 */
package app.core.keyboard.keypad;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.keyboard.CalcInput;
import app.keypad.KeyBinder;

/**
 * Keys that move the cursor, delete, or leave the field. They act only while the field has focus.
 * The bound views are ImageButtons, so they are used as plain views.
 */
public enum KeypadControlKey implements KeyBinder {
    LEFT,
    RIGHT,
    DELETE,
    OK;

    @Override
    public void bind(final CalcInput calcInput, View inButton) {
        inButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText input = calcInput.input;
                if (!input.hasFocus()) {
                    return;
                }
                Editable text = input.getText();
                // The ends are ordered with min and max because a backwards selection has its
                // start past its end; every case below uses the ordered start and end.
                int start = Math.min(input.getSelectionStart(), input.getSelectionEnd());
                int end = Math.max(input.getSelectionStart(), input.getSelectionEnd());
                switch (KeypadControlKey.this) {
                    case LEFT:
                        input.setCursorVisible(true);
                        // Collapses any selection to one place before its start, never below 0:
                        // selection 3..5 puts the cursor at 2, and a cursor at 0 stays at 0.
                        input.setSelection(Math.max(0, start - 1));
                        calcInput.side = CalcInput.FieldSide.LEFT;
                        break;
                    case RIGHT:
                        input.setCursorVisible(true);
                        // Collapses to one place past the selection's end, never past the text's
                        // length: in "123" a cursor at 3 stays at 3.
                        input.setSelection(Math.min(text.length(), end + 1));
                        calcInput.side = CalcInput.FieldSide.RIGHT;
                        break;
                    case DELETE:
                        input.setCursorVisible(true);
                        // A selection is removed whole; otherwise the character before the cursor.
                        if (start != end) {
                            text.delete(start, end);
                        } else if (start > 0) {
                            // With the cursor at 0 there is nothing before it, so the click
                            // changes nothing.
                            text.delete(start - 1, start);
                        }
                        break;
                    case OK:
                        calcInput.refocus();
                        break;
                }
            }
        });
    }
}
