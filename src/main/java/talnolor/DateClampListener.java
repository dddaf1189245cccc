/*
 * Keeps a DatePicker inside a millisecond range. Each date the user picks is rebuilt at midnight
 * in the time zone from DatePickerArgs. It is then clamped between minMillis and maxMillis and
 * written back to the picker only when it differs from what the picker shows.
 */
package talnolor;

import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

public final class DateClampListener implements DatePicker.OnDateChangedListener {
  public final Bundle args;
  public final long minMillis;
  public final long maxMillis;
  public final DatePicker picker;

  @Override
  public final void onDateChanged(final DatePicker view, final int y, final int m, final int d) {
    // The time zone comes from the args Bundle, so the clamp bounds are compared in that zone and
    // not in the device zone.
    final Calendar cal = Calendar.getInstance(DatePickerArgs.getTimeZone(this.args));
    cal.set(y, m, d, 0, 0, 0);
    // Max is applied after min, so if minMillis were greater than maxMillis the result would be
    // maxMillis.
    cal.setTimeInMillis(Math.min(Math.max(cal.getTimeInMillis(), this.minMillis), this.maxMillis));
    // Returning early when the picker already shows the clamped date stops updateDate from being
    // called with an unchanged value.
    if ((this.picker.getYear() == cal.get(Calendar.YEAR)) && (this.picker.getMonth() == cal.get(Calendar.MONTH)) && (this.picker.getDayOfMonth() == cal.get(Calendar.DAY_OF_MONTH))) {
      return;
    }
    this.picker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
  }

  public DateClampListener(Bundle args, long minMillis, long maxMillis, DatePicker picker) {
    this.args = args;
    this.minMillis = minMillis;
    this.maxMillis = maxMillis;
    this.picker = picker;
  }
}
