package haf;

/**
 * Typed access to the values of a {@link ConfigSource}.
 */
public abstract class BaseConfig {
    private final ConfigSource properties;

    protected BaseConfig(ConfigSource properties) {
        this.properties = properties;
    }

    public ConfigSource getProperties() {
        return properties;
    }

    public String getString(String key) {
        return properties.getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return properties.getString(key, defaultValue);
    }

    /**
     * Only "true" and "false" (in any case) are read; any other value yields the default.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        String value = properties.getString(key, null);
        if (value == null) {
            return defaultValue;
        }
        value = value.trim();
        if (value.equalsIgnoreCase("true")) {
            return true;
        }
        if (value.equalsIgnoreCase("false")) {
            return false;
        }
        return defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        return properties.getInt(key, defaultValue);
    }

    /**
     * 12_HOURS_TIME set to true means a 12-hour clock.
     */
    public boolean is24HourFormat() {
        return !getBoolean("12_HOURS_TIME", false);
    }

    public abstract int getMaxVias();

    public abstract int getMaxAntiVias();
}
