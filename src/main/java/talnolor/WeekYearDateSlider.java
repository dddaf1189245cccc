/*
 * Date slider model for choosing a week. It shows a month-and-year column and a week column, each
 * 90 dp wide. Every time adjustment, bound and reported calendar is passed through
 * CalendarUtils.alignToField on the day of week toward Monday. Plain times and the reported
 * calendar align with false, and the min and max bounds align with true.
 */
package talnolor;

import android.content.Context;
import android.view.View;

import de.rendavia.mticket.view.dateslider.ScrollLayout;
import de.rendavia.mticket.view.dateslider.SliderContainer;
import de.rendavia.mticket.view.dateslider.layouts.FirstDayWeekYearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class WeekYearDateSlider extends DateSliderModel {

	public WeekYearDateSlider(DatePickerState formatString) {
		super(formatString);
	}

	@Override
	public final View createView(Context context) {
		SliderContainer sliderContainer = new FirstDayWeekYearLayout(context);
		List<ScrollLayout> layouts = new ArrayList<>();
		// The %tb %tY format prints the abbreviated month name followed by the year.
		layouts.add(new ScrollLayout(context, new FormatLabeler("%tb %tY"),
		    DensityUtils.dpToPx(context, 90.0F)));
		layouts.add(new ScrollLayout(context, new WeekSliderLayout(),
		    DensityUtils.dpToPx(context, 90.0F)));
		sliderContainer.setLayouts(layouts);
		return sliderContainer;
	}

	@Override
	public final void adjustTime(Calendar cal) {
		// The superclass adjusts the time first; the week alignment is applied to its result.
		super.adjustTime(cal);
		// 7 = Calendar.DAY_OF_WEEK, 2 = Calendar.MONDAY
		CalendarUtils.alignToField(cal, 7, 2, false);
	}

	@Override
	public final void adjustMinTime(Calendar cal) {
		super.adjustMinTime(cal);
		CalendarUtils.alignToField(cal, 7, 2, true);
	}

	@Override
	public final void adjustMaxTime(Calendar cal) {
		super.adjustMaxTime(cal);
		CalendarUtils.alignToField(cal, 7, 2, true);
	}

	@Override
	public final Calendar getCalendar() {
		// Aligns and returns pickerState's own calendar in place rather than a copy.
		Calendar calendar = pickerState.calendar;
		// This calls the superclass max adjustment, then applies the same alignment used for plain
		// times.
		super.adjustMaxTime(calendar);
		CalendarUtils.alignToField(calendar, 7, 2, false);
		return calendar;
	}

	@Override
	public final void initialize() {
		super.initialize();
		initialized = true;
		CalendarUtils.alignToField(time, 7, 2, false);
		// Field 5 is Calendar.DAY_OF_MONTH, paired with 7, so the interval spans the seven days of
		// a week.
		setFieldInterval(5, 7, true);
	}
}
