/*
 * Receives an alert broadcast, reads an alert type name from an intent extra, and passes the whole
 * intent to one of two notification handlers chosen by that type.
 */
package talnolor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AlertBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        AlertRequest.AlertOptions alertOptions = AlertRequest.AlertOptions.DEFAULT;
        String stringExtra = intent.getStringExtra("de.talnolor.android.notification.extra.ALERT_TYPE");
        if (stringExtra != null) {
            // A missing extra or an unknown name falls back to DEFAULT, because valueOf throws
            // IllegalArgumentException for names outside the enum.
            try {
                alertOptions = AlertRequest.AlertOptions.valueOf(stringExtra);
            } catch (IllegalArgumentException ignored) {
                alertOptions = AlertRequest.AlertOptions.DEFAULT;
            }
        }
        // Only CONNECTION_REMINDER goes to the connection handler; DEFAULT and every other type go
        // to the reminder handler.
        NotificationIntentHandler handler = alertOptions == AlertRequest.AlertOptions.CONNECTION_REMINDER
                ? new ConnectionNotificationReceiver() : new ReminderNotificationReceiver();
        handler.onReceive(context, intent);
    }
}
