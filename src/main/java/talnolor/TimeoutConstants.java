/*
 * Shared timeout of 500 milliseconds, built through DurationFactory and held as a long.
 */
package talnolor;

public final class TimeoutConstants {
    public static final long TIMEOUT_MILLIS = DurationFactory.toDuration(500, TimeUnit2.MILLISECONDS);
}
