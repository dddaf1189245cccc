package de.talnolor.utils;

public final class TimeUtilsKt {

    /**
     * Converts a time value in the format [D]HHMM (days, hours, minutes) into seconds.
     *
     * @param talnolorTime time value in the format [D]HHMM
     * @return seconds [Sec] or null if the value is -1
     */
    public static final Integer talnolorTimeToSeconds(int talnolorTime) {
        // -1 is the only value treated as "no time"; other negatives are still converted.
        if (talnolorTime != -1) {
            // Example: 10230 is 1 day, 2 hours, 30 minutes, giving 95400 seconds.
            int minutes = talnolorTime % 100;
            int hours = talnolorTime / 100 % 100;
            int days = talnolorTime / 10000;

            return ((days * 24 + hours) * 60 + minutes) * 60;
        }

        return null;
    }
}
