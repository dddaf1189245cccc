/*
 * Holds a span between two Calendar instants and tests whether an epoch-millisecond timestamp
 * falls inside it, with both ends included. The one-argument constructor derives a one-day span
 * from its start. Equality and hashing cover both ends and treat null ends as equal.
 */
package talnolor;

import java.util.Calendar;

public final class CalendarPeriod
{
    private Calendar mPeriodBegin;
    private Calendar mPeriodEnd;

    public CalendarPeriod() {
    }

    /**
     * Field 5 is Calendar.DATE and 14 is Calendar.MILLISECOND, so the end is the begin plus one
     * day minus 1 ms. For example, a begin of 00:00:00.000 gives an end of 23:59:59.999 on the
     * same day. Only the end is a clone, so moving it leaves the begin alone. The begin is kept by
     * reference.
     */
    public CalendarPeriod(final Calendar mPeriodBegin) {
        this.mPeriodBegin = mPeriodBegin;
        (this.mPeriodEnd = (Calendar)mPeriodBegin.clone()).add(5, 1);
        this.mPeriodEnd.add(14, -1);
    }

    /**
     * Both calendars are stored as given. isWithin and toString need both of them to be non-null.
     */
    public CalendarPeriod(final Calendar mPeriodBegin, final Calendar mPeriodEnd) {
        this.mPeriodBegin = mPeriodBegin;
        this.mPeriodEnd = mPeriodEnd;
    }

    /**
     * Compares epoch milliseconds, so the calendars' time zones do not affect the result.
     */
    public final boolean isWithin(final long n) {
        return n >= this.mPeriodBegin.getTimeInMillis() && n <= this.mPeriodEnd.getTimeInMillis();
    }

    public final Calendar getPeriodBegin() {
        return this.mPeriodBegin;
    }

    public final Calendar getPeriodEnd() {
        return this.mPeriodEnd;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        final Class class1 = o.getClass();
        final Class class2 = CalendarPeriod.class;
        boolean b2 = false;
        if (class2 != class1) {
            return false;
        }
        final CalendarPeriod calendarPeriod = (CalendarPeriod) o;
        final Calendar mPeriodBegin = this.mPeriodBegin;
        if (mPeriodBegin == null) {
            if (calendarPeriod.mPeriodBegin != null) {
                return false;
            }
        }
        else if (!mPeriodBegin.equals((Object)calendarPeriod.mPeriodBegin)) {
            return false;
        }
        final Calendar mPeriodEnd = this.mPeriodEnd;
        if (mPeriodEnd == null) {
            boolean b = b2;
            if (calendarPeriod.mPeriodEnd == null) {
                b = true;
            }
            return b;
        }
        return mPeriodEnd.equals((Object)calendarPeriod.mPeriodEnd);
    }

    /**
     * Mirrors equals, with a null end hashing as 0. The result is 31*(31+h(begin)) + h(end), so
     * with both ends null it is 961.
     */
    @Override
    public final int hashCode() {
        Calendar mPeriodBegin;
        final Object o = mPeriodBegin = this.mPeriodBegin;
        final int n = 0;
        int hashCode;
        if (o == null) {
            hashCode = 0;
        }
        else {
            hashCode = o.hashCode();
        }
        final int n2 = 31 * (hashCode + 31);
        mPeriodBegin = this.mPeriodEnd;
        int hashCode2 = n;
        if (mPeriodBegin != null) {
            hashCode2 = mPeriodBegin.hashCode();
        }
        return n2 + hashCode2;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("CalendarPeriod [mPeriodBegin=");
        sb.append(this.mPeriodBegin.getTime());
        sb.append(", mPeriodEnd=");
        sb.append(this.mPeriodEnd.getTime());
        sb.append("]");
        return sb.toString();
    }
}
