/*
 * Date picker state that checks an optional initial date against a year range and keeps the
 * selected date and the displayed value in observable state holders. The selected date is stored
 * as a calendar DateEntry and is read back as its UTC milliseconds, or as null when nothing is
 * selected.
 */
package talnolor;

import java.util.Locale;

public final class BoundedDatePickerState extends AbstractDatePickerState {
    public final MutableState2 selectedDateState;
    public final MutableState2 displayedYearState;

    public BoundedDatePickerState(Long initialDateMillis, Long minDateMillis, IntRange yearRange, int initialDisplayedMonthMillis, DisplayModeSpec displayMode, Locale locale) {
        super(minDateMillis, yearRange, displayMode, locale);
        DateEntry dateEntry;
        // A null initial date leaves the selection empty. Otherwise the calendar converts the
        // millis to a date, and a year outside yearRange makes construction fail with
        // IllegalArgumentException. For example, a year of 1990 fails against a range of
        // 2000..2100.
        if (initialDateMillis != null) {
            dateEntry = calendar.toDate(initialDateMillis.longValue());
            int year = dateEntry.year;
            if (!yearRange.contains(year)) {
                String message = "The provided initial date's year (" + year + ") is out of the years range of " + yearRange + ".";
                throw new IllegalArgumentException(message.toString());
            }
        } else {
            dateEntry = null;
        }
        this.selectedDateState = StateFactory2.createState(dateEntry);
        this.displayedYearState = StateFactory2.createState(new IntHolder(initialDisplayedMonthMillis));
    }

    public final int getDisplayedYear() {
        return ((IntHolder) this.displayedYearState.getValue()).value;
    }

    public final Long getSelectedDateMillis() {
        DateEntry dateEntry = (DateEntry) this.selectedDateState.getValue();
        if (dateEntry != null) {
            return Long.valueOf(dateEntry.utcTimeMillis);
        }
        return null;
    }
}
