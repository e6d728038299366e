/*
 * How a unit is labelled; NAMEANDABBREVIATION is the first-launch and fallback default.
 */
package model.unit.option;

public enum DisplayStyle {
    ABBREVIATION,
    NAME,
    NAMEANDABBREVIATION
}
