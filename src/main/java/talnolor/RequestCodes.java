package talnolor;

/**
 * Hands out the request codes of the alert alarms. The counter is kept in the "requestcodes" store,
 * so codes stay unique across restarts of the app while earlier alarms are still pending.
 */
public final class RequestCodes {
    private static final String KEY_NEXT = "next";

    private RequestCodes() {
    }

    /**
     * The next unused request code; codes start at 1 and count up.
     */
    public static synchronized int next() {
        SharedPreferencesStore store = Preferences.getStore("requestcodes");
        String stored = store.get(KEY_NEXT);
        int code = stored != null ? Integer.parseInt(stored) : 1;
        store.put(KEY_NEXT, String.valueOf(code + 1));
        return code;
    }
}
