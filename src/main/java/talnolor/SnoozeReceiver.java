package talnolor;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.talnolor.utils.AndroidCompat;

/**
 * The snooze action of an alert notification. Its intent carries the alert's extras and action;
 * the notification is dismissed and the same alert is delivered to {@link AlertBroadcastReceiver}
 * again after {@link #SNOOZE_MINUTES} minutes.
 */
public final class SnoozeReceiver extends BroadcastReceiver {
    /** How long an alert is put off. */
    public static final int SNOOZE_MINUTES = 5;

    @Override
    public void onReceive(Context context, Intent intent) {
        int id = intent.getIntExtra("de.talnolor.android.notification.extra.ID", 0);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(id);
        }
        Intent alert = new Intent(context, AlertBroadcastReceiver.class).putExtras(intent).setAction(intent.getAction());
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            PendingIntent broadcast = PendingIntent.getBroadcast(context, id, alert,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AndroidCompat.trySetExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + SNOOZE_MINUTES * 60000L, broadcast);
        }
    }
}
