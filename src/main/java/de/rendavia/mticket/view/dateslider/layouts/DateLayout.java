/*
 * Builds a date picker from three scroll columns, each made from a label source and a fixed width
 * given in dp and converted to pixels, and hands the list, in that order, to setScrollLayouts.
 */
package de.rendavia.mticket.view.dateslider.layouts;

import android.content.Context;

import de.rendavia.mticket.view.dateslider.ScrollLayout;
import de.rendavia.mticket.view.dateslider.SliderContainer;

import talnolor.DayFormatter;
import talnolor.DaySliderAdapter;
import de.talnolor.utils.AppUtils;
import talnolor.PatternFormatter;

import java.util.ArrayList;

/**
 * Date slider with three scroll columns, the middle one showing the month name.
 */
public class DateLayout extends SliderContainer {

    public DateLayout(Context context) {
        super(context);

        ArrayList<ScrollLayout> scrollers = new ArrayList<>();


        scrollers.add(new ScrollLayout(context, new DayFormatter(), AppUtils.dpToPx(context, 150.0F)));
        // %tB is the java.util.Formatter conversion for the full month name in the locale, and
        // this middle column is the widest at 200 dp.
        scrollers.add(new ScrollLayout(context, new PatternFormatter("%tB"), AppUtils.dpToPx(context, 200.0F)));
        scrollers.add(new ScrollLayout(context, new DaySliderAdapter(), AppUtils.dpToPx(context, 45.0F)));

        setScrollLayouts(scrollers);
    }
}
