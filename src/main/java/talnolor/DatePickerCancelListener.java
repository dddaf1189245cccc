/*
 * Dialog button listener that ignores which button was pressed and records a datepicker-changed
 * tracking event with type cancelled.
 */
package talnolor;

import android.content.DialogInterface;

import de.talnolor.tracking.Webbug;

public final class DatePickerCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        Webbug.trackEvent("datepicker-changed", new Webbug.Param("type", "cancelled"));
    }
}
