/*
 * Holds an int zero and a long built by DurationFactory.of(0, 0, 5).
 */
package talnolor;

public final class TimeConstants {
    public static final int ZERO;
    public static final long DEFAULT_VALUE;

    static {
        ZERO = 0;
        DEFAULT_VALUE = DurationFactory.of(0, 0, 5);
    }
}
