package ui.mode;

/**
 * Exactly two values, so code switching on it needs no other case.
 */
public enum InputMode {
    /*
    Input mode of the converter activity: keyboard or unit layout
     */
    KEYBOARD,
    UNITS
}
