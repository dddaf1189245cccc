package haf;

/**
 * A source of configuration values, read by key. Values are strings; a missing key yields the
 * given default, which may be null.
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

    /**
     * A list value is comma-separated; blank entries are dropped.
     */
    default String[] getStringArray(String key, String defaultValue) {
        String value = getString(key, defaultValue);
        java.util.List<String> entries = new java.util.ArrayList<>();
        if (value != null) {
            for (String entry : value.split(",")) {
                if (!entry.trim().isEmpty()) {
                    entries.add(entry.trim());
                }
            }
        }
        return entries.toArray(new String[0]);
    }
}
