/*
 * Cancels the alarm for a stored connection reminder and deletes its record. The reminder ID is
 * looked up by the connection's checksum in a preference store. If an ID is found, the broadcast
 * intent is rebuilt with that ID and passed to AlarmManager.cancel.
 */
package talnolor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import de.talnolor.android.R;
import de.talnolor.model.Connection;

public final class ConnectionReminderScheduler {
    public static void cancelReminder(Context context, Connection connection) {
        SharedPreferencesStore reminders = Preferences.getStore("mapCheckOutReminders");
        String str = reminders.get(connection.getChecksum());
        // With no stored ID there is no alarm to cancel, but the key is still removed below.
        if (str != null) {
            // The stored value must be numeric; anything else throws NumberFormatException before
            // the record is removed.
            int parseInt = Integer.parseInt(str);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            Resources resources = context.getResources();
            Intent intent = new Intent(context, AlertBroadcastReceiver.class);
            AlertRequest.AlertOptions alertOptions = AlertRequest.AlertOptions.DEFAULT;
            // The intent targets the same receiver with request code 0, and its extras carry the
            // parsed reminder ID along with a fixed alert type.
            alarmManager.cancel(PendingIntent.getBroadcast(context, 0, intent.putExtra("de.talnolor.android.notification.extra.ALERT_TYPE", "CONNECTION_REMINDER").putExtra("de.talnolor.android.notification.extra.IS_FOR_STOP", false).putExtra("de.talnolor.android.notification.extra.CONNECTION_CHECKSUM", (String) null).putExtra("de.talnolor.android.notification.extra.ID", parseInt).putExtra("de.talnolor.android.notification.extra.RECONSTRUCTION_KEY", (String) null).putExtra("de.talnolor.android.notification.extra.TITLE", resources.getString(R.string.haf_app_name)).putExtra("de.talnolor.android.notification.extra.TEXT", (String) null).putExtra("de.talnolor.android.notification.extra.TEXT_LONG", (String) null), 201326592));
        }
        // This runs on both branches, so the checksum never stays in the store after this call
        // returns normally.
        reminders.removeKey(connection.getChecksum());
    }
}
