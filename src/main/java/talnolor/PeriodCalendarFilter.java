/*
 * Moves a calendar forward or backward past a list of CalendarPeriod ranges. With mWhitelist set,
 * a time must lie inside some period and is otherwise moved to a period boundary in the search
 * direction. With it clear, the periods are blocked ranges and the time jumps to the day beside
 * them. Both methods sort a fresh copy of mPeriods on each call and reuse mTempCal as scratch,
 * resetting it from the input first.
 */
package talnolor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public final class PeriodCalendarFilter extends CalendarFilter {
    private final List<CalendarPeriod> mPeriods = new ArrayList<>();
    /**
     * If true, periods are treated as white-list, i.e. dates MUST be in one of the
     * periods.
     */
    private boolean mWhitelist = false;
    /**
     * Scratch calendar shared by both methods, so it keeps the last computed time between calls.
     */
    private final Calendar mTempCal = Calendar.getInstance();

    @Override
    public final boolean nextAllowed(Calendar inout, long maxTimestamp) {
        // Sorting a copy leaves mPeriods in its original order.
        List<CalendarPeriod> sortedPeriods = new ArrayList<>(mPeriods);
        Collections.sort(sortedPeriods, new ForwardPeriodComparator());
        long startTimeInMillis = inout.getTimeInMillis();
        if (mWhitelist) {
            for (CalendarPeriod period : sortedPeriods) {
                // Jumps forward to the first later period start; returns false when no period
                // fits.
                if (period.isWithin(inout.getTimeInMillis())) {
                    return true;
                } else if ((period.getPeriodBegin()).getTimeInMillis() > startTimeInMillis) {
                    // if time is before the beginning of a whitelist period, return start of period
                    inout.setTimeInMillis((period.getPeriodBegin()).getTimeInMillis());
                    return true;
                }
            }
            return false;
        } else {
            // In blocked mode mTempCal carries the pushed date through the loop, so a later period
            // that contains it pushes again. Example: if a period ending on day 5 contains the
            // input on day 4, the input moves to day 6, and false is returned once that reaches
            // maxTimestamp.
            mTempCal.setTimeInMillis(startTimeInMillis);
            clearTimeOfDay(mTempCal);
            for (CalendarPeriod period : sortedPeriods) {
                if (period.isWithin(mTempCal.getTimeInMillis())) {
                    mTempCal.setTimeInMillis((period.getPeriodEnd()).getTimeInMillis());
                    mTempCal.add(Calendar.DAY_OF_MONTH, 1);
                    inout.setTimeInMillis(mTempCal.getTimeInMillis());
                    if(inout.getTimeInMillis() >= maxTimestamp)
                        return false;
                }
            }
        }
        return true;
    }

    @Override
    public final boolean previousAllowed(Calendar inoutCal, long difference) {
        List<CalendarPeriod> sortedPeriods = new ArrayList<>(mPeriods);
        Collections.sort(sortedPeriods, new ReverseCodeComparator());
        long startTimeInMillis = inoutCal.getTimeInMillis();
        if (this.mWhitelist) {
            for (CalendarPeriod calendarPeriod : sortedPeriods) {
                // Backward in whitelist mode, a time inside a period stays where it is. Otherwise
                // the first period in sorted order that ends before the input time moves the time
                // to that period's end.
                if (calendarPeriod.isWithin(inoutCal.getTimeInMillis())) {
                    return true;
                }
                long periodEndTimeInMillis = (calendarPeriod.getPeriodEnd()).getTimeInMillis();
                if (periodEndTimeInMillis < startTimeInMillis) {
                    if (startTimeInMillis > periodEndTimeInMillis) {
                        inoutCal.setTimeInMillis(periodEndTimeInMillis);
                    }
                    return true;
                }
            }
            return false;
        } else {
            // Backward in blocked mode, the time moves to the day before the begin of the period
            // that contains it, and false is returned once it is at or below difference.
            this.mTempCal.setTimeInMillis(startTimeInMillis);
            clearTimeOfDay(this.mTempCal);
            for (CalendarPeriod calendarPeriod2 : sortedPeriods) {
                if (calendarPeriod2.isWithin(this.mTempCal.getTimeInMillis())) {
                    this.mTempCal.setTimeInMillis((calendarPeriod2.getPeriodBegin()).getTimeInMillis());
                    clearTimeOfDay(this.mTempCal);
                    this.mTempCal.add(Calendar.DAY_OF_MONTH, -1);
                    inoutCal.setTimeInMillis(this.mTempCal.getTimeInMillis());
                    if(inoutCal.getTimeInMillis() <= difference)
                        return false;
                }
            }
            return true;
        }
    }
}
