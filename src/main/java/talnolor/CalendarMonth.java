/*
 * An immutable value describing a single calendar month: year, month, day count, the number of
 * days from the start of the week to the first of the month, and its UTC start time in
 * milliseconds. The last millisecond of the month is derived from these in the constructor.
 * Equality and hashing use the five constructor values.
 */
package talnolor;

public final class CalendarMonth {
    public final int year;
    public final int month;
    public final int numberOfDays;
    public final int firstDayOffset;
    public final long startUtcTimeMillis;
    public final long lastUtcTimeMillis;

    public CalendarMonth(int year, int month, int numberOfDays, int firstDayOffset, long startUtcTimeMillis) {
        this.year = year;
        this.month = month;
        this.numberOfDays = numberOfDays;
        this.firstDayOffset = firstDayOffset;
        this.startUtcTimeMillis = startUtcTimeMillis;
        // 86400000L is one day in milliseconds
        this.lastUtcTimeMillis = numberOfDays * 86400000L + startUtcTimeMillis - 1L;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CalendarMonth)) {
            return false;
        }
        CalendarMonth calendarMonth = (CalendarMonth) other;
        if (this.year != calendarMonth.year) {
            return false;
        }
        if (this.month != calendarMonth.month) {
            return false;
        }
        if (this.numberOfDays != calendarMonth.numberOfDays) {
            return false;
        }
        if (this.firstDayOffset != calendarMonth.firstDayOffset) {
            return false;
        }
        return this.startUtcTimeMillis == calendarMonth.startUtcTimeMillis;
    }

    @Override
    public final int hashCode() {
        // Hashes the same five fields that equals compares, so equal months produce equal hashes.
        return Long.hashCode(this.startUtcTimeMillis) + HashUtil.combine(this.firstDayOffset, HashUtil.combine(this.numberOfDays, HashUtil.combine(this.month, Integer.hashCode(this.year) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder r0 = new StringBuilder("CalendarMonth(year=");
        r0.append(this.year);
        r0.append(", month=");
        r0.append(this.month);
        r0.append(", numberOfDays=");
        r0.append(this.numberOfDays);
        r0.append(", daysFromStartOfWeekToFirstOfMonth=");
        r0.append(this.firstDayOffset);
        r0.append(", startUtcTimeMillis=");
        r0.append(this.startUtcTimeMillis);
        r0.append(")");
        return r0.toString();
    }
}
