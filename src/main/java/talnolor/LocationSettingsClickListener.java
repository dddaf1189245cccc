/*
 * Dialog button handler that opens the system location source settings screen, using the Context
 * given at construction.
 */
package talnolor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public LocationSettingsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.context;
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        try {
            // Any exception from startActivity is swallowed, including the case where no activity
            // handles the action. The click then simply does nothing.
            context.startActivity(intent);
        } catch (Exception unused) {
        }
    }
}
