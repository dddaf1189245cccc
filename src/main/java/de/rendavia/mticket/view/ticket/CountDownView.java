/*
 * Counts down to endTimeMillis. Each updateTime recomputes remainingMillis from the clock, and the
 * value is formatted with the pattern chosen for it.
 */
package de.rendavia.mticket.view.ticket;

import android.content.Context;

import talnolor.CountSchema;
import talnolor.RectPainter;

/**
 * Displays a countdown.
 */
public class CountDownView extends CountView {

    public long remainingMillis;
    public long endTimeMillis;

    public CountDownView(final Context context, final CountSchema schema) {
        super(context, schema);
    }

    public CountDownView(final Context context, final CountSchema schema, final RectPainter canvasDrawer) {
        super(context, schema, canvasDrawer);
    }

    @Override
    public final boolean isFinished() {
        // Checks the clock directly, not remainingMillis. With endTimeMillis left at 0, it reports
        // finished at once.
        return endTimeMillis <= System.currentTimeMillis();
    }

    @Override
    public final String formatText() {
        return formatCountdown(selectText(), remainingMillis);
    }

    @Override
    public final long getTimeMillis() {
        return remainingMillis;
    }

    @Override
    public final void updateTime() {
        // Becomes negative once the end time has passed.
        remainingMillis = endTimeMillis - System.currentTimeMillis();
    }
}
