package talnolor;

import java.util.HashMap;

public enum DurationUnit {

    /**
     * One second
     */
    SECOND(                                         1000L),
    /**
     * One minute
     */
    MINUTE(                                        60000L),
    /**
     * One hour
     */
    HOUR(                                    3600 * 1000L),
    /**
     * One day
     */
    DAY(                                86400 * 1000 * 1L),
    /**
     * One week
     */
    WEEK(                         604800 * 1000    * 1L),
    /**
     * Year unit, stored as 365 days in milliseconds
     */
    YEAR(             31536 * 1000L   * 1000    * 1L);


    /**
     * Map for looking up a {@link DurationUnit} for a given number of
     * milliseconds.
     */
    public static final HashMap BY_MILLIS = new HashMap();

    static {
        // Keyed by millis; two units with equal millis would leave only the later one.
        for (DurationUnit element : values()) {
            BY_MILLIS.put(element.millis, element);
        }
    }

    /**
     * The number of milliseconds this {@link DurationUnit} represents.
     */
    public final long millis;

    /**
     * @param millis number of milliseconds in this {@link DurationUnit}
     */
    DurationUnit(long millis) {
        // Milliseconds, e.g. HOUR is 3600 * 1000 = 3,600,000.
        this.millis = millis;
    }

}
