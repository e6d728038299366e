/*
 * Two-value mode; stored entries under "sc" and "su" migrate to this type.
 */
package model.unit.option;

public enum SourceMode {
    BY_USE,
    OWN
}
