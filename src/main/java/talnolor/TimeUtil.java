/*
 * Returns the current wall-clock time in milliseconds since the epoch.
 */
package talnolor;

import java.util.Date;

public final class TimeUtil {
    public static long currentTimeMillis() {
        return new Date().getTime();
    }
}
