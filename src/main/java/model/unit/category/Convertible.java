/*
 * Unit definition that converts values through a standard value and lists prefixes.
 */
package model.unit.category;

import util.pair.Pair;

public interface Convertible extends UnitDefinition {
    double toStandard(double value);
    double fromStandard(double standard);
    Pair<Integer, ValueKind>[] getPrefixes();
}
