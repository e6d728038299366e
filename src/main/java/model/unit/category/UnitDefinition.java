package model.unit.category;

import android.content.res.Resources;

import app.converter.unit.UnitItem;
import app.converter.unit.UnitValue;

/**
 * Interface for unit definitions, i.e. the unit enums of each category
 */
public interface UnitDefinition {
    UnitValue createValue(UnitItem item);
    String getName(Resources r);
    int getIcon();
    String getAbbreviation(Resources r);
    String getDescription(Resources r);
    String getSymbol(Resources r);
}
