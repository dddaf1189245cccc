/*
 * Slider adapter for choosing a month and year. createView builds a MonthYearLayout with two
 * scroll columns, and configure bounds the container by the state's min and max times and selects
 * the stored time. The format methods supply month/year patterns, and the slider reports itself as
 * cyclic.
 */
package talnolor;

import android.content.Context;
import android.view.View;

import de.rendavia.mticket.view.dateslider.ScrollLayout;
import de.rendavia.mticket.view.dateslider.SliderContainer;
import de.rendavia.mticket.view.dateslider.layouts.MonthYearLayout;

import java.util.ArrayList;
import java.util.Calendar;

public final class MonthYearSliderAdapter extends SliderAdapterBase {
	public MonthYearSliderAdapter(final DatePickerState state) {
		super(state);
	}

	@Override
	public View createView(final Context context) {
		final SliderContainer monthYearLayout = new MonthYearLayout(context);
		final ArrayList list = new ArrayList();
		// Column widths are given in dp, 150 here and 200 for the next column, and converted to
		// pixels for the current display density.
		list.add(new ScrollLayout(context, new DayFormatter(), DensityUtils.dpToPx(context, 150.0f)));
		// With java.util.Formatter, %tB gives the full month name for the default locale.
		list.add(new ScrollLayout(context, new PatternFormatter("%tB"), DensityUtils.dpToPx(context, 200.0f)));
		monthYearLayout.a(list);
		return monthYearLayout;
	}

	@Override
	public void configure(final SliderContainer sliderContainer) {
		// Separate Calendar objects hold the lower and upper bounds, each set from the state's own
		// time.
		final Calendar instance = Calendar.getInstance();
		final Calendar instance2 = Calendar.getInstance();
		final DatePickerState state = this.state;
		instance.setTime(state.minTime);
		instance2.setTime(state.maxTime);
		sliderContainer.setMinTime(instance);
		sliderContainer.setMaxTime(instance2);
		// The selected time comes from the base class's selectedTime, not from the state.
		sliderContainer.setTime(this.selectedTime);
	}

	@Override
	public String getLabelFormat() {
		// The pattern has two %t conversions, so String.format needs the calendar passed twice;
		// the result is the two-digit month, a slash, then the year.
		return "%tm/%tY";
	}

	@Override
	public String getTitleFormat() {
		return "%tm/%tY";
	}

	@Override
	public boolean isCyclic() {
		return true;
	}
}
