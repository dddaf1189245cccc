package talnolor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;

import de.talnolor.android.R;
import de.talnolor.model.Connection;

/**
 * The alarms of connection alerts: the intent that an alarm delivers to {@link AlertBroadcastReceiver},
 * and their cancelling. A connection alert has one pending alarm at a time, for its next stop
 * alert; the receiver schedules the one after it.
 */
public final class AlarmHelper {
    /** Created on first use from the context at hand. */
    public static AlarmManager alarmManager;

    private AlarmHelper() {
    }

    /**
     * The intent of the alarm for {@code alert}: the extras that the alert receivers read, with the
     * app's name as title and {@code requestCode} as the notification's id.
     */
    public static Intent createIntent(Context context, StopAlertNotification alert, int requestCode) {
        return new Intent(context, AlertBroadcastReceiver.class)
                .putExtra("de.talnolor.android.notification.extra.ALERT_TYPE", alert.options.name())
                .putExtra("de.talnolor.android.notification.extra.IS_FOR_STOP", true)
                .putExtra("de.talnolor.android.notification.extra.CONNECTION_CHECKSUM", alert.checksum)
                .putExtra("de.talnolor.android.notification.extra.ID", requestCode)
                .putExtra("de.talnolor.android.notification.extra.RECONSTRUCTION_KEY", alert.reconstructionKey)
                .putExtra("de.talnolor.android.notification.extra.TITLE", context.getResources().getString(R.string.haf_app_name))
                .putExtra("de.talnolor.android.notification.extra.TEXT", alert.shortText)
                .putExtra("de.talnolor.android.notification.extra.TEXT_LONG", alert.longText)
                .putExtra("de.talnolor.android.notification.extra.SECTION_IDX", alert.sectionIndex)
                .putExtra("de.talnolor.android.notification.extra.IS_DEPARTURE", alert.departure);
    }

    /**
     * Forgets the stop alerts stored for {@code connection} (their keys hold its checksum as the last
     * field) and cancels the pending alarm if it had any.
     */
    public static void cancelAlarms(Context context, Connection connection) {
        SharedPreferencesStore stopAlerts = Preferences.getStore("stopalerts");
        String checksum = connection.getChecksum();
        boolean found = false;
        for (Object key : new HashSet<Object>(stopAlerts.getAllKeys())) {
            String[] fields = ((String) key).split("#=#");
            if (fields.length >= 12 && checksum.equals(fields[11])) {
                stopAlerts.removeKey((String) key);
                found = true;
            }
        }
        if (!found) {
            return;
        }
        if (alarmManager == null) {
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }
        if (alarmManager != null) {
            // Extras don't count when intents are matched, so this finds the alarm that
            // createIntent's intent was scheduled with.
            alarmManager.cancel(PendingIntent.getBroadcast(context, 0, new Intent(context, AlertBroadcastReceiver.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
    }
}
