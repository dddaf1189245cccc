package talnolor;

import de.talnolor.model.Connection;

/**
 * The stored connection alerts. Each alert is kept under the connection's key three times: the
 * connection itself in {@link #connections}, the alert's settings in {@link #alertPrefs} and the
 * request code of a check-out reminder in {@link #reminders}. One instance per process, created by
 * {@link ConnectionAlertScheduler}, whose lock guards it.
 */
public final class AlertStore {
    public static AlertStore instance;

    /** Separates the fields of a stored alert setting, as in the stop-alert keys. */
    private static final String SEPARATOR = "#=#";

    public final ConnectionStore connections = new ConnectionStore("alertconnections");
    public final SharedPreferencesStore alertPrefs = Preferences.getStore("alertprefs");
    public final SharedPreferencesStore reminders = Preferences.getStore("mapCheckOutReminders");

    /**
     * The alert stored under {@code key}, or null when the connection or its settings are missing or
     * unreadable. The settings are the fields of {@link AlertRequest} after the connection, in its
     * constructor's order, joined by "#=#": flags as "1" or "0", lead times as minutes and the alert
     * kind by name.
     */
    public AlertRequest find(String key) {
        if (key == null) {
            return null;
        }
        ConnectionStore.ConnectionData data = connections.loadConnectionData(key);
        String settings = alertPrefs.get(key);
        if (data == null || data.getConnection() == null || settings == null) {
            return null;
        }
        String[] f = settings.split(SEPARATOR, -1);
        if (f.length < 16) {
            return null;
        }
        try {
            Connection connection = data.getConnection();
            return new AlertRequest(connection,
                    flag(f[0]), Integer.parseInt(f[1]),
                    flag(f[2]), Integer.parseInt(f[3]),
                    flag(f[4]), Integer.parseInt(f[5]),
                    flag(f[6]),
                    flag(f[7]), Integer.parseInt(f[8]),
                    flag(f[9]), flag(f[10]), flag(f[11]),
                    flag(f[12]), flag(f[13]), flag(f[14]),
                    AlertRequest.AlertOptions.valueOf(f[15]));
        } catch (IllegalArgumentException e) {
            // A number or kind that doesn't parse leaves the alert unreadable.
            return null;
        }
    }

    private static boolean flag(String value) {
        return "1".equals(value);
    }
}
