/*
 * A slider adapter whose pages are whole calendar days. getPageAt moves the shared calendar by a
 * day offset from a start time. createPage then turns that calendar into a page that runs from the
 * day's first millisecond to its last, labelled with the date format.
 */
package talnolor;

import android.content.Context;

import de.rendavia.mticket.view.dateslider.timeview.DayTimeLayoutView;

import java.util.Calendar;

public final class DaySliderAdapter extends TimeSliderAdapter {
    public final String dateFormat;

    public DaySliderAdapter() {
        super(150, 5);
        this.dateFormat = "%td %ta";
    }

    @Override
    public final TimeSliderPage createPage(Calendar calendar) {
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        // Fields 1, 2, 5 and 14 are year, month, day of month and millisecond. For example, 14:30
        // on a day yields a start of 00:00:00.000 and an end of 23:59:59.999 on that day.
        calendar.set(year, month, day, 0, 0, 0);
        calendar.set(14, 0);
        long firstMillis = calendar.getTimeInMillis();
        calendar.set(year, month, day, 23, 59, 59);
        calendar.set(14, 999);
        long importTimeMillis = calendar.getTimeInMillis();
        String str = this.dateFormat;
        Object[] args = new Object[2];
        // Both format arguments are the same calendar, so %td gives the two-digit day of month and
        // %ta the short weekday name.
        for (int i = 0; i < 2; i++) {
            args[i] = calendar;
        }
        String bucketName = String.format(str, args);
        return new TimeSliderPage(bucketName, firstMillis, importTimeMillis);
    }

    @Override
    public final TimeValue createView(Context context, boolean isBackground) {
        return new DayTimeLayoutView(context, isBackground, 30, 8, 0.8f);
    }

    @Override
    public final TimeSliderPage getPageAt(int position, long initialTimeMillis) {
        // This changes the adapter's shared calendar, which createPage then reads and changes
        // again.
        Calendar calendar = this.calendar;
        calendar.setTimeInMillis(initialTimeMillis);
        calendar.add(5, position);
        return createPage(calendar);
    }
}
