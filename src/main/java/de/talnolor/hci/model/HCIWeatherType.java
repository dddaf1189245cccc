/*
 * Turns weather-type strings into enum constants and back: a static map built when the class loads
 * drives fromValue, and toString returns each constant's string.
 */
package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

import x7.EnumValue;

public enum HCIWeatherType {

    /**
     * Each string equals its constant's name, and the list is not alphabetical. Ordinal follows
     * this order, so inserting a constant in the middle shifts the ordinals of every constant
     * after it.
     */
    @EnumValue("CLEAR") CLEAR("CLEAR"),
    @EnumValue("CLOUDY") CLOUDY("CLOUDY"),
    @EnumValue("FOG") FOG("FOG"),
    @EnumValue("HAIL") HAIL("HAIL"),
    @EnumValue("HEAVY_HAIL") HEAVY_HAIL("HEAVY_HAIL"),
    @EnumValue("HEAVY_RAIN") HEAVY_RAIN("HEAVY_RAIN"),
    @EnumValue("HEAVY_SNOW") HEAVY_SNOW("HEAVY_SNOW"),
    @EnumValue("PARTIALLY_CLOUDY") PARTIALLY_CLOUDY("PARTIALLY_CLOUDY"),
    @EnumValue("RAIN") RAIN("RAIN"),
    @EnumValue("SNOW") SNOW("SNOW"),
    @EnumValue("STORM") STORM("STORM"),
    @EnumValue("THUNDERSTORM") THUNDERSTORM("THUNDERSTORM"),
    @EnumValue("SLIGHTLY_CLOUDY") SLIGHTLY_CLOUDY("SLIGHTLY_CLOUDY"),
    @EnumValue("SLEET") SLEET("SLEET"),
    @EnumValue("RAIN_SHOWER") RAIN_SHOWER("RAIN_SHOWER"),
    @EnumValue("SNOW_SHOWER") SNOW_SHOWER("SNOW_SHOWER"),
    @EnumValue("SLEET_SHOWER") SLEET_SHOWER("SLEET_SHOWER"),
    @EnumValue("HEAVY_FOG") HEAVY_FOG("HEAVY_FOG"),
    @EnumValue("SLIPPERY_ROAD") SLIPPERY_ROAD("SLIPPERY_ROAD"),
    @EnumValue("DRIZZLE") DRIZZLE("DRIZZLE"),
    @EnumValue("WET_AND_COLD") WET_AND_COLD("WET_AND_COLD"),
    @EnumValue("DRY") DRY("DRY"),
    @EnumValue("UNDEF") UNDEF("UNDEF");
    /**
     * Declared after the constants, so the enum constructor cannot use it; it is filled only in
     * the static block, once all 23 constants exist.
     */
    private static Map<String, HCIWeatherType> constants = new HashMap<String, HCIWeatherType>();

    static {
        for (HCIWeatherType c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    private HCIWeatherType(String value) {
        this.value = value;
    }

    /**
     * An exact, case-sensitive match: "RAIN_SHOWER" gives RAIN_SHOWER, while "rain" throws
     * IllegalArgumentException.
     */
    public static HCIWeatherType fromValue(String value) {
        HCIWeatherType constant = HCIWeatherType.constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return this.value;
    }
}
