/*
 * A slider container subclass that adds nothing; its constructor only forwards the context to
 * SliderContainer.
 */
package de.rendavia.mticket.view.dateslider.layouts;

import android.content.Context;

import de.rendavia.mticket.view.dateslider.SliderContainer;

public class DateTimeLayout extends SliderContainer {

    public DateTimeLayout(Context context) {
        super(context);
    }
}
