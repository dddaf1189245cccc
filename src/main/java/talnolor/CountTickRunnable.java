package talnolor;

import android.view.View;

import de.rendavia.mticket.view.ticket.CountView;

/**
 * One second's tick of a count view: it updates the time and the text, toggles the text's
 * visibility while the view blinks, and posts itself again while the timer runs.
 */
public final class CountTickRunnable implements Runnable {
    public final CountView countView;

    public CountTickRunnable(CountView countView) {
        this.countView = countView;
    }

    @Override
    public final void run() {
        CountView countView = this.countView;
        countView.updateTime();
        countView.setText(countView.formatText());
        if (countView.blinking) {
            countView.setVisibility(countView.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        } else if (countView.getVisibility() != View.VISIBLE) {
            countView.setVisibility(View.VISIBLE);
        }
        // setTimerRunning(false) clears the handler, which ends the ticks.
        if (countView.tickHandler != null) {
            countView.tickHandler.postDelayed(this, 1000L);
        }
    }
}
