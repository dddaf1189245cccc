/*
 * Wall-clock time in milliseconds, stored as text, captured when this class is first initialized.
 */
package talnolor;

public final class StartupTimestamp {
    public static final String VALUE = String.valueOf(System.currentTimeMillis());
}
