package talnolor;

import java.time.Instant;
import java.util.Calendar;

/**
 * The clock of the ticket shop: one instance, held by the application component, that the
 * shop's view models, workers and ticket views read the current time from (ticket validity,
 * refresh times, time stamps of stored items), in the forms they use. It reads the device clock.
 */
public class Clock {

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public Instant now() {
        return Instant.ofEpochMilli(currentTimeMillis());
    }

    /**
     * A new calendar in the device's zone and locale, set to the current time.
     */
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis());
        return calendar;
    }
}
