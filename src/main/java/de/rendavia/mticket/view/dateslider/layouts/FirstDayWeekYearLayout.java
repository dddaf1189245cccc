/*
 * An empty SliderContainer subclass whose single constructor only hands the context to its parent.
 */
package de.rendavia.mticket.view.dateslider.layouts;

import android.content.Context;

import de.rendavia.mticket.view.dateslider.SliderContainer;

public class FirstDayWeekYearLayout extends SliderContainer {

    public FirstDayWeekYearLayout(Context context) {
        super(context);
    }
}
