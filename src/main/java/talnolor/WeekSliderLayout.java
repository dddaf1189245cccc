/*
 * Week-based date slider adapter. Each slot runs from Monday 00:00:00.000 to Sunday 23:59:59.999
 * of one week and is labelled with that Monday's day of month and weekday abbreviation. Every
 * method sets and moves the calendar shared from the base class, so each call overwrites its
 * previous state.
 */
package talnolor;

import android.content.Context;

import de.rendavia.mticket.view.dateslider.timeview.TimeLayoutView;

import java.util.Calendar;

public final class WeekSliderLayout extends TimeSliderAdapter {
    public final String dateFormat;

    public WeekSliderLayout() {
        super(120, 3);
        this.dateFormat = "%td. %ta";
    }

    @Override
    public final BlendMode2 getTimeDataAt(int i, long j) {
        this.calendar.setTimeInMillis(j);
        Calendar calendar = this.calendar;
        // Field 3 is Calendar.WEEK_OF_YEAR, so i moves the date by whole weeks from j.
        calendar.add(3, i);
        return createTimeData(calendar);
    }

    @Override
    public final long getWeekEnd(long j) {
        this.calendar.setTimeInMillis(j);
        // Field 7 is DAY_OF_WEEK and 5 is Calendar.THURSDAY; the calendar is then truncated with 5
        // before its time is read.
        this.calendar.set(7, 5);
        CalendarUtils.truncate(this.calendar, 5);
        return this.calendar.getTimeInMillis();
    }

    @Override
    public final TimeValue createTimeView(Context context, boolean z) {
        return new TimeLayoutView(context, z, 30, 9, 0.8f);
    }

    @Override
    public final BlendMode2 createTimeData(Calendar calendar) {
        int dayOfWeek = calendar.get(7);
        int i = dayOfWeek - 2;
        // Move back to the Monday of the current week.
        calendar.add(5, -(i < 0 ? dayOfWeek + 5 : i));
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        long timeInMillis = calendar.getTimeInMillis();
        // Adding 6 days to Monday reaches Sunday, which is then set to its last millisecond.
        calendar.add(7, 6);
        calendar.set(11, 23);
        calendar.set(12, 59);
        calendar.set(13, 59);
        calendar.set(14, 999);
        long endInMillis = calendar.getTimeInMillis();
        // Both %t conversions read the start time, so the label shows the Monday and not the end
        // of the week.
        return new BlendMode2(String.format(this.dateFormat, Long.valueOf(timeInMillis), Long.valueOf(timeInMillis)), timeInMillis, endInMillis);
    }
}
