/*
 * Extends SliderContainer without changes; the constructor does nothing beyond calling the parent
 * with the context.
 */
package de.rendavia.mticket.view.dateslider.layouts;

import android.content.Context;

import de.rendavia.mticket.view.dateslider.SliderContainer;

public class MonthYearLayout extends SliderContainer {

    public MonthYearLayout(Context context) {
        super(context);
    }
}
