package talnolor;

import android.view.View;

import de.talnolor.utils.DateTimeUtils;

/**
 * Sets the target's time to "now" when clicked.
 */
public final class NowClickListener implements View.OnClickListener {
    public final TimeInput target;

    public NowClickListener(TimeInput onInputChangedListener) {
        this.target = onInputChangedListener;
    }

    @Override
    public final void onClick(View v) {
        // Time is replaced before refresh so the refreshed input shows the new value.
        target.time = DateTimeUtils.nowAsSystemDateTime().toDateTimeValue();
        target.refresh();
    }
}
