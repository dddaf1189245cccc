/*
 * Keeps a calendar within optional start and end bounds given in milliseconds, where -1 marks a
 * bound as unset. Both clamps move an out-of-range time onto the bound, always return true and
 * ignore their second argument.
 */
package talnolor;

import java.util.Calendar;

public final class DateRangeConstraint extends CalendarConstraint {
    private long mEnd;
    private long mStart;

    public DateRangeConstraint() {
        super();
        this.mStart = -1L;
        this.mEnd = -1L;
    }

    @Override
    public final boolean clampToEnd(final Calendar calendar, final long n) {
        // With mEnd = 1000, a time of 1500 is moved to 1000 while 900 stays; a bound can never be
        // -1 itself, since that value means no limit.
        if (this.mEnd != -1L && calendar.getTimeInMillis() > this.mEnd) {
            calendar.setTimeInMillis(this.mEnd);
        }
        return true;
    }

    @Override
    public final boolean clampToStart(final Calendar calendar, final long n) {
        if (this.mStart != -1L && calendar.getTimeInMillis() < this.mStart) {
            calendar.setTimeInMillis(this.mStart);
        }
        return true;
    }

    public final void setEnd(final long mEnd) {
        this.mEnd = mEnd;
    }

    public final void setStart(final long mStart) {
        this.mStart = mStart;
    }
}
