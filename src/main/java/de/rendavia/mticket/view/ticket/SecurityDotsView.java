/*
 * Updates an image view by running SecurityDotsTask on a java.util.Timer at a fixed period. The
 * timer starts in the constructor, stops on detach and restarts on the next attach. The task runs
 * on the timer's own thread, not the UI thread.
 */
package de.rendavia.mticket.view.ticket;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import talnolor.SecurityDotsConfig;
import talnolor.SecurityDotsTask;

import java.util.Timer;

public class SecurityDotsView extends AppCompatImageView {
    public Timer dotTimer;
    /**
     * Starts at 1, or at the configured count when the direction is reversed.
     */
    public int dotCount = 1;
    private final SecurityDotsConfig dotsConfig;
    private final int dimension;

    public SecurityDotsView(final Context context, final SecurityDotsConfig dotsConfig, final int dimension) {
        super(context, null);
        this.dotsConfig = dotsConfig;
        this.dimension = dimension;

        if (dotsConfig.isDirectionReversed()) {
            dotCount = dotsConfig.getCount();
        }

        if (dotTimer != null) {
            dotTimer.cancel();
            dotTimer.purge();
        }
        dotTimer = new Timer();
        // The period is the speed in seconds turned into milliseconds: 0.5 gives 500. Timer
        // rejects a period that rounds to zero or below.
        dotTimer.schedule(new SecurityDotsTask(this, context, dotsConfig, dimension), 0, Math.round(dotsConfig.getSpeed() * 1000));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first attach finds the timer made in the constructor, so no second timer is started.
        if (dotTimer == null) {
            dotTimer = new Timer();
            dotTimer.schedule(new SecurityDotsTask(this, getContext(), dotsConfig, dimension), 0, Math.round(dotsConfig.getSpeed() * 1000));
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops further updates. The timer is recreated when the view
        // is attached again.
        if (dotTimer != null) {
            dotTimer.cancel();
            dotTimer.purge();
            dotTimer = null;
        }
    }
}
