/*
 * Compound view that stacks its content vertically. The constructor inflates the state layout into
 * itself and caches the two text views, which callers then fill directly through the public
 * fields.
 */
package de.talnolor.booking.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.booking.R;

public final class BookingStatusView extends LinearLayout {

    public final TextView stateText;
    public final TextView additionalText;

    public BookingStatusView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setOrientation(VERTICAL);
        inflate(context, R.layout.haf_view_booking_state, this);
        stateText = findViewById(R.id.booking_state_text);
        additionalText = findViewById(R.id.booking_state_additional);
    }
}
