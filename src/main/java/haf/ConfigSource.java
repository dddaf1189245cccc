package haf;

/**
 * A source of configuration values, read by key. Values are strings; a missing key yields the
 * given default.
 */
public interface ConfigSource {
    String getString(String key, String defaultValue);

    /**
     * A value that is missing or no whole number yields the default.
     */
    default int getInt(String key, int defaultValue) {
        String value = getString(key, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
