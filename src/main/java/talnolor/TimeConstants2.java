/*
 * Holds the number of milliseconds in one day, 86400000.
 */
package talnolor;

import java.util.concurrent.TimeUnit;

public final class TimeConstants2 {
    public static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
}
