/*
 * Abstract base for time slider pages. Subclasses build pages from an index and time or from a
 * calendar, roundTime rounds a timestamp on the configured calendar field through
 * CalendarUtils.round, and createView returns a TimeTextView by default.
 */
package talnolor;

import android.content.Context;

import de.rendavia.mticket.view.dateslider.timeview.TimeTextView;

import java.util.Calendar;

public abstract class TimeSliderAdapter {
    public final Calendar calendar = Calendar.getInstance();
    public final int count;
    public final int field;
    public final int range;

    public TimeSliderAdapter(int customCount, int datePart) {
        // range is always 60, whatever arguments are given.
        this.range = 60;
        this.count = customCount;
        this.field = datePart;
    }

    public abstract TimeSliderPage getTimeData(int index, long time);

    public abstract TimeSliderPage getTimeDataFor(Calendar time);

    /**
     * Overwrites the time of the one shared calendar on each call.
     */
    public long roundTime(long timestamp) {
        Calendar cal = this.calendar;
        cal.setTimeInMillis(timestamp);
        CalendarUtils.round(cal, this.field);
        return cal.getTimeInMillis();
    }

    public TimeValue createView(Context context, boolean compact) {
        return new TimeTextView(context, compact);
    }
}
