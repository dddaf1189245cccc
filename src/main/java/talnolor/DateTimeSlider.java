/*
 * Configures a date and time slider whose minute column steps by minuteInterval. The clamp methods
 * pull a calendar to the first or last valid minute slot. createContentView builds four scrolling
 * columns: month and year, day, hour and minute. initialize loads the state's start time, rounds
 * it up to the next slot and refreshes.
 */
package talnolor;

import android.content.Context;
import android.view.View;

import de.rendavia.mticket.view.dateslider.ScrollLayout;
import de.rendavia.mticket.view.dateslider.SliderContainer;
import de.rendavia.mticket.view.dateslider.layouts.DateTimeLayout;

import java.util.ArrayList;
import java.util.Calendar;

public class DateTimeSlider extends DateSliderBase {
    /**
     * Minutes per slot. clampToEnd divides by this value, so it must be at least 1, and only
     * values above 1 cause any rounding.
     */
    public int minuteInterval = 1;

    public DateTimeSlider(DatePickerState datePickerState) {
        super(datePickerState);
    }

    @Override
    public final void clampToEnd(Calendar calendar) {
        // Calendar fields 11 to 14 are hour of day, minute, second and millisecond. With an
        // interval of 15, the hour becomes 23 and the minute becomes 59 - 59 % 15 = 45.
        calendar.set(11, calendar.getActualMaximum(11));
        int actualMaximum = calendar.getActualMaximum(12);
        calendar.set(12, actualMaximum - (actualMaximum % this.minuteInterval));
        calendar.set(13, 0);
        calendar.set(14, 0);
    }

    @Override
    public final void clampToStart(Calendar calendar) {
        // Rounds down: with an interval of 15, minute 52 leaves 52 % 15 = 7 and becomes 45.
        int i = this.minuteInterval;
        if (i > 1) {
            int i2 = calendar.get(12) % i;
            if (i2 != 0) {
                calendar.add(12, -i2);
            }
        }
        calendar.set(13, 0);
        calendar.set(14, 0);
    }

    @Override
    public final View createContentView(Context context) {
        int i = this.minuteInterval;
        SliderContainer dateTimeLayout = new DateTimeLayout(context);
        ArrayList arrayList = new ArrayList();
        // Column widths in dp shrink from the month-and-year column (180) to the minute column
        // (45).
        arrayList.add(new ScrollLayout(context, new PatternFormatter("%tb %tY"), DensityUtils.dpToPx(context, 180.0f)));
        arrayList.add(new ScrollLayout(context, new DaySliderAdapter(), DensityUtils.dpToPx(context, 120.0f)));
        arrayList.add(new ScrollLayout(context, new HourSliderAdapter(), DensityUtils.dpToPx(context, 90.0f)));
        arrayList.add(new ScrollLayout(context, new MinuteSliderAdapter(i), DensityUtils.dpToPx(context, 45.0f)));
        dateTimeLayout.setLayouts(arrayList);
        return dateTimeLayout;
    }

    @Override
    public final String getDatePattern() {
        // Day, month and year separated by dots, followed by the time as hours and minutes in
        // 24-hour form.
        return "%td.%tm.%tY  %tR";
    }

    @Override
    public final String getLongDatePattern() {
        return "%td. %tB %tY  %tR";
    }

    @Override
    public final void initialize() {
        super.initialize();
        this.changed = true;
        long j = this.state.startMillis;
        this.changed = true;
        Calendar calendar = this.calendar;
        calendar.setTimeInMillis(j);
        int i = this.minuteInterval;
        // Rounds the start time up to the next minute interval.
        if (i > 1) {
            int i2 = calendar.get(12) % i;
            if (i2 != 0) {
                // With an interval of 15, minute 52 gains 15 - 7 = 8, and the calendar rolls over
                // to the next full hour.
                calendar.add(12, i - i2);
            }
        }
        // Comes last, so the refresh sees the rounded time.
        refresh();
    }
}
