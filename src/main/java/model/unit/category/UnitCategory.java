/*
 * Enum of every unit category with its code, its unit definitions and its name and icon resources.
 * Codes rise in declaration order. UnitConverter.onFirstLaunch matches an item's code to a
 * category here and uses that category's ordinal as the item's position, so order and codes must
 * stay in step with the stored items.
 */
package model.unit.category;

import app.converter.unit.PrecisionItem;
import app.converter.unit.UnitItem;
import app.converter.unit.UnitStore;

import uc.unitconverter.R;

public enum UnitCategory {
    LENGTH(0, LengthUnit.values(), R.string.length, R.mipmap.length),
    WEIGHT(16, WeightUnit.values(), R.string.weight, R.mipmap.weight),
    VOLUME(32, VolumeUnit.values(), R.string.volume, R.mipmap.volume),
    TEMPERATURE(49, TemperatureUnit.values(), R.string.temperature, R.mipmap.temperature),
    AREA(58, AreaUnit.values(), R.string.area, R.mipmap.area),
    TIME(67, TimeUnit.values(), R.string.time, R.mipmap.time),
    INFORMATION(78, InformationUnit.values(), R.string.information, R.mipmap.information),
    SPEED(97, SpeedUnit.values(), R.string.speed, R.mipmap.speed),
    ENERGY(113, EnergyUnit.values(), R.string.energy, R.mipmap.energy),
    ANGLE(129, AngleUnit.values(), R.string.angle, R.mipmap.angle),
    PRESSURE(136, PressureUnit.values(), R.string.pressure, R.mipmap.pressure),
    LUMINOUS_INTENSITY(149, LuminousIntensityUnit.values(), R.string.luminous_intensity, R.mipmap.luminous_intensity),
    FORCE(156, ForceUnit.values(), R.string.force, R.mipmap.force),
    POWER(171, PowerUnit.values(), R.string.power, R.mipmap.power),
    TORQUE(190, TorqueUnit.values(), R.string.torque, R.mipmap.torque),
    /**
     * PREFIXES takes its units from ValueKind, and its code 211 is the item the version-19
     * migration handles apart from the rest.
     */
    PREFIXES(211, ValueKind.values(), R.string.prefixes, R.mipmap.prefixes);



    /**
     * Definitions in display order; onFirstLaunch sorts an item's values by these and their
     * prefixes.
     */
    public final UnitDefinition[] units;
    public final int code;
    public final int nameRes;
    public final int iconRes;

    UnitCategory(int code,
                 UnitDefinition[] units,
                 int nameRes,
                 int iconRes) {
        this.code = code;
        this.units = units;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }

    /**
     * Every category gets a PrecisionItem bound to the given store and to this category.
     */
    public UnitItem createView(UnitStore unitManager) {
        return new PrecisionItem(unitManager, this);
    }

}
