/*
 * Reads the current time from the service locator's clock, writes hour, minute and second hand
 * values and a spoken time description into a BaseClock, then posts the clock's tick runnable to
 * its handler.
 */
package talnolor;

import android.content.Context;
import android.text.format.DateUtils;

import de.rendavia.mticket.view.clock.BaseClock;

import java.util.Calendar;

public final class ClockUpdater implements Runnable {
    public final BaseClock clock;
    public final Context context;

    public ClockUpdater(BaseClock clock, Context context) {
        this.clock = clock;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int defaultValue = BaseClock.DEFAULT_VALUE;
        BaseClock baseClock = this.clock;
        baseClock.getClass();
        Calendar mockDate = ServiceLocator.getService(this.context).getClock().getCalendar();
        // Calendar fields 10, 12 and 13 are HOUR, MINUTE and SECOND, so hour is on the 12-hour
        // scale, 0 to 11.
        int hour = mockDate.get(10);
        int minute = mockDate.get(12);
        baseClock.secondValue = mockDate.get(13);
        // At 10:15:30 minutes is 15 + 30/60 = 15.5, so a set minuteValue changes only at whole
        // minutes such as 15.0.
        float minutes = minute + (baseClock.secondValue / 60.0f);
        float previousMinutes = baseClock.minuteValue;
        // The minute hand only moves on a full minute or when it has not been set yet
        if (minutes % 1.0f == 0.0f || previousMinutes == 0.0f) {
            baseClock.minuteValue = minutes;
        }
        // For example, hour 10 with minuteValue 15.0 gives hourValue 10.25.
        baseClock.hourValue = hour + (baseClock.minuteValue / 60.0f);
        baseClock.setContentDescription(DateUtils.formatDateTime(baseClock.getContext(), mockDate.getTimeInMillis(), 129));
        baseClock.handler.post(baseClock.tickRunnable);
    }
}
