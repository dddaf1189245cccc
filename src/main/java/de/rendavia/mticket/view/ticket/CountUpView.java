/*
 * Shows the time elapsed since startTimeMillis, or a frozen value taken from fixedElapsedMillis.
 * It never reports itself finished.
 */
package de.rendavia.mticket.view.ticket;

import android.content.Context;

import talnolor.CountSchema;
import talnolor.RectPainter;

/**
 * Displays how much time has passed.
 */
public class CountUpView extends CountView {

    public long elapsedMillis;
    public long startTimeMillis;
    /**
     * Any value of zero or more overrides the clock. The field starts at 0, so the display stays
     * at zero until it is set to -1 or lower.
     */
    public long fixedElapsedMillis;

    public CountUpView(final Context context, final CountSchema schema) {
        super(context, schema);

    }

    public CountUpView(final Context context, final CountSchema schema, final RectPainter canvasDrawer) {
        super(context, schema, canvasDrawer);
    }

    @Override
    public final boolean isFinished() {
        return false;
    }

    @Override
    public final String formatText() {
        return formatCountdown(selectText(), elapsedMillis);
    }

    @Override
    public final long getTimeMillis() {
        return elapsedMillis;
    }

    @Override
    public final void updateTime() {
        if (fixedElapsedMillis > -1) {
            elapsedMillis = fixedElapsedMillis;
        } else {
            // For example, a start 10000 ms before now gives 10000, which the pattern shows as 10
            // seconds.
            elapsedMillis = System.currentTimeMillis() - startTimeMillis;
        }
    }
}
