/*
 * Maps each keyboard layout resource to the key binders for its buttons. Each constant pairs a
 * layout id with (view id, KeyBinder) pairs. createView inflates the layout into the CalcInput's
 * container and calls bind on each binder with that CalcInput and the matching view. BASIC is the
 * only layout, with fifteen bindings that mix digit, control and symbol keys.
 */
package app.keyboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.keypad.KeyBinder;
import app.core.keyboard.keypad.KeypadControlKey;
import app.keypad.KeypadKey;
import app.core.keyboard.keypad.KeypadSymbolKey;

import uc.unitconverter.R;

import util.pair.Pair;

/* KeyboardLayout: Loads the appropriate keyboard layout, and set up key bindings. */

public enum KeyboardLayout {

    /** Concrete Layouts */

    BASIC(R.layout.keyboard_basic_layout,
          new Pair<>(R.id.button_keyboard_one_1, KeypadKey.ONE_1),
          new Pair<>(R.id.button_keyboard_two_2, KeypadKey.TWO_2),
          new Pair<>(R.id.button_keyboard_three_3, KeypadKey.THREE_3),
          new Pair<>(R.id.button_keyboard_four_4, KeypadKey.FOUR_4),
          new Pair<>(R.id.button_keyboard_five_5, KeypadKey.FIVE_5),
          new Pair<>(R.id.button_keyboard_six_6, KeypadKey.SIX_6),
          new Pair<>(R.id.button_keyboard_left, KeypadControlKey.LEFT),
          new Pair<>(R.id.button_keyboard_right, KeypadControlKey.RIGHT),
          new Pair<>(R.id.button_keyboard_seven_7, KeypadKey.SEVEN_7),
          new Pair<>(R.id.button_keyboard_eight_8, KeypadKey.EIGHT_8),
          new Pair<>(R.id.button_keyboard_nine_9, KeypadKey.NINE_9),
          new Pair<>(R.id.imagebutton_keyboard_delete, KeypadControlKey.DELETE),
          new Pair<>(R.id.button_keyboard_minus_dot, KeypadSymbolKey.MINUS_DOT),
          new Pair<>(R.id.button_keyboard_zero_0, KeypadKey.ZERO_0),
          new Pair<>(R.id.imagebutton_keyboard_ok, KeypadControlKey.OK)
    );

    /** Members */

    public final int layoutId;
    /**
     * Bound in array order; the varargs array passed to the constructor is stored as it is.
     */
    public final Pair<Integer, KeyBinder>[] buttons;

    /** Methods */

    @SafeVarargs KeyboardLayout(int layId, Pair<Integer, KeyBinder>... bindings) {
        layoutId = layId; buttons = bindings;
    }
    public View createView(CalcInput c) {
        // Because a root is passed, inflate attaches the layout to c.container and returns the
        // container, so view is the container and lookups search all its children.
        View view = ((LayoutInflater) c.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(layoutId, c.container);
        // findViewById returns null for an id that is not in the container, and that null is
        // passed on to bind.
        for(Pair<Integer, KeyBinder> b : buttons) { b.second.bind(c, view.findViewById(b.first)); }
        return view;
    }
}
