/*
 * The view is a plain DateLayout, the min, max and selection callbacks do nothing, and range
 * selection is never allowed, so DatePickerState's bounds stay exactly as computed.
 */
package talnolor;

import android.content.Context;
import android.view.View;

import de.rendavia.mticket.view.dateslider.layouts.DateLayout;
import de.tickeos.mobile.android.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Date layout for immediate validity: the selection is set to the state's start time
 * and every date is shown as a fixed text.
 */
public final class ImmediateValidityDateLayout extends DateLayoutBase {
    public ImmediateValidityDateLayout(DatePickerState state) {
        super(state);
    }

    @Override
    public final View createLayout(Context context) {
        return new DateLayout(context);
    }

    @Override
    public final void onMinimumChanged(Calendar calendar) {}

    @Override
    public final void onMaximumChanged(Calendar calendar) {}

    @Override
    public final void onSelectionChanged(Calendar calendar) {}

    @Override
    public final String formatDate(Context context, Date date) {
        return context.getResources().getString(R.string.eos_ms_validity_immediatelty);
    }

    @Override
    public final void resetToToday() {
        // Uses the state's startMillis rather than the current clock, and sets hasSelection so the
        // state's getSelectedCalendar returns a copy instead of null.
        long startMillis = this.state.startMillis;
        this.hasSelection = true;
        this.selection.setTimeInMillis(startMillis);
    }

    @Override
    public final boolean isRangeSelectable() {
        return false;
    }
}
