/*
 * Exposes one shared collection built by mu4.a from every DayOfWeek value.
 */
package talnolor;

import java.time.DayOfWeek;

public final class DaysOfWeek {

    public static final nu4 weekDays = mu4.a(DayOfWeek.values());
}
