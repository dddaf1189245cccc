/*
 * An immutable error record holding a usage state, a client message, a code and a reason. The
 * no-argument form gives state UNKNOWN, code NETWORK_ERROR and null for the other two.
 */
package talnolor;

public final class ErrorInfo {
    /**
     * Built once in the static block and shared, so callers can reuse it instead of building the
     * default each time.
     */
    public static final ErrorInfo defaultInstance;
    public final UsageState category;
    public final UsageClientMessage message;
    public final String code;
    public final String reason;

    static {
        UsageState usageState = UsageState.UNKNOWN;
        defaultInstance = new ErrorInfo();
    }

    public ErrorInfo() {
        this(UsageState.UNKNOWN, null, "NETWORK_ERROR", null);
    }

    public ErrorInfo(UsageState usageState, UsageClientMessage usageClientMessage, String str, String str2) {
        this.category = usageState;
        this.message = usageClientMessage;
        this.code = str;
        this.reason = str2;
    }
}
