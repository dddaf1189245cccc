/*
 * Handles a reminder broadcast in two stages and always finishes by posting a notification built
 * from the intent extras. First it looks up the stored alert for the connection checksum in the
 * intent. For stop reminders, which are the default, it schedules the following alerts and cancels
 * the alert if scheduling fails and no check-out reminder is stored. For other reminders it
 * removes the check-out reminder and cancels the alert unless a stored stop alert still points to
 * the same connection. Each cancellation posts an empty message event.
 */
package talnolor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import de.talnolor.android.R;
import de.talnolor.main.TalnolorApp;
import de.talnolor.model.Connection;
import de.talnolor.utils.InterappUtils;
import de.talnolor.utils.livedata.EventKt;

import java.util.Set;

public final class ReminderNotificationReceiver2 implements NotificationIntentHandler {
    /**
     * Overwritten at the start of every onReceive and then read by the notification code, so it
     * always holds the latest broadcast's context.
     */
    public Context context;

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.context = context;
        ConnectionAlertScheduler scheduler = ConnectionAlertScheduler.getInstance(context);
        String checksum = intent.getStringExtra("de.talnolor.android.notification.extra.CONNECTION_CHECKSUM");

        AlertRequest reminder;
        // The lookup holds the scheduler's monitor, so it does not interleave with other code that
        // synchronizes on the same scheduler.
        synchronized (scheduler) {
            reminder = scheduler.store.find(checksum);
        }

        // When no alert is stored for the checksum, both branches are skipped, but the
        // notification below is still posted.
        if (reminder != null) {
            // A missing extra counts as true, so a broadcast without the flag takes the stop
            // branch.
            boolean isForStop = intent.getBooleanExtra("de.talnolor.android.notification.extra.IS_FOR_STOP", true);
            if (!isForStop) {
                SharedPreferencesStore kvStore = Preferences.getStore("mapCheckOutReminders");
                kvStore.removeKey(reminder.getConnection().getChecksum());

                Connection connection = reminder.getConnection();
                String targetChecksum = null;
                boolean matched = false;
                // Each key in this store encodes one stop alert as fields separated by "#=#", and
                // only the twelfth field is compared with this connection's checksum.
                Set<String> allKeys = Preferences.getStore("stopalerts").getAllKeys();
                for (String key : allKeys) {
                    String[] tokens = key.split("#=#");
                    // Reset for each key, so a key with fewer than twelve fields ends with null
                    // and cannot match using a checksum from an earlier key.
                    targetChecksum = null;
                    // The other fields are parsed and thrown away, but parseInt on fields 4 and 6
                    // and valueOf on field 10 still throw on bad text, which ends onReceive before
                    // the notification is posted.
                    for (int i = 0; i < tokens.length; i++) {
                        switch (i) {
                            case 0:
                                String firstToken = tokens[0];
                                break;
                            case 1:
                                String secondToken = tokens[1];
                                break;
                            case 2:
                                String dateStr = tokens[2];
                                MyCalendar.Companion.getClass();
                                MyCalendar dt = MyCalendar.Companion.parse(dateStr);
                                break;
                            case 3:
                                boolean flag3 = "1".equals(tokens[3]);
                                break;
                            case 4:
                                int mc = Integer.parseInt(tokens[4]);
                                break;
                            case 5:
                                boolean flag5 = "1".equals(tokens[5]);
                                break;
                            case 6:
                                int sectionIndex = Integer.parseInt(tokens[6]);
                                break;
                            case 7:
                                boolean flag7 = "1".equals(tokens[7]);
                                break;
                            case 8:
                                boolean flag8 = "1".equals(tokens[8]);
                                break;
                            case 9:
                                String moreAlerts = tokens[9];
                                break;
                            case 10:
                                AlertRequest.AlertOptions alertOptions = AlertRequest.AlertOptions.valueOf(tokens[10]);
                                break;
                            case 11:
                                targetChecksum = tokens[11];
                                break;
                            default:
                                break;
                        }
                    }
                    // The scan stops at the first match; for example, a twelve-field key ending in
                    // "abc" matches a connection whose checksum is "abc" and keeps the alert.
                    if (connection.getChecksum().equals(targetChecksum)) {
                        matched = true;
                        break;
                    }
                }

                // The alert is only cancelled when no stop alert still refers to this connection
                if (!matched) {
                    scheduler.cancelAlert(reminder);
                    EventKt.postEventJava(EventHolders.messageEvent, "");
                }
            } else {
                // If these extras are absent, the section index defaults to 0 and the departure
                // flag to true.
                int sectionIndex = intent.getIntExtra("de.talnolor.android.notification.extra.SECTION_IDX", 0);
                boolean isDeparture = intent.getBooleanExtra("de.talnolor.android.notification.extra.IS_DEPARTURE", true);
                boolean success = scheduler.scheduleAlertsChecked(reminder, sectionIndex, isDeparture, true);
                if (!success) {
                    SharedPreferencesStore kvStore = Preferences.getStore("mapCheckOutReminders");
                    String reminderChecksum = reminder.getConnection().getChecksum();
                    // After a failed schedule the alert is cancelled only when no check-out
                    // reminder is stored under the connection checksum, so a stored reminder keeps
                    // the alert.
                    if (!kvStore.prefs.contains(reminderChecksum)) {
                        scheduler.cancelAlert(reminder);
                        EventKt.postEventJava(EventHolders.messageEvent, "");
                    }
                }
            }
        }

        // getExtras must not return null here, and Bundle.getInt returns 0 when the ID extra is
        // missing.
        Bundle extras = intent.getExtras();
        String title = extras.getString("de.talnolor.android.notification.extra.TITLE");
        String text = extras.getString("de.talnolor.android.notification.extra.TEXT");
        Bundle textLongExtras = intent.getExtras();
        String textLong = textLongExtras.getString("de.talnolor.android.notification.extra.TEXT_LONG");
        Bundle reconstructionExtras = intent.getExtras();
        String reconstructionKey = reconstructionExtras.getString("de.talnolor.android.notification.extra.RECONSTRUCTION_KEY");
        Bundle idExtras = intent.getExtras();
        int notificationId = idExtras.getInt("de.talnolor.android.notification.extra.ID");

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, "de.talnolor.android.basis.notification.standardchannel");
        builder.setSmallIcon(R.drawable.nxt_notification_icon);
        // -1 is the ARGB value 0xFFFFFFFF, which is opaque white.
        builder.setColor(-1);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setCategory(Notification.CATEGORY_ALARM);
        int NOTIFICATION_PRIORITY_MAX = 2;
        builder.setPriority(NOTIFICATION_PRIORITY_MAX);
        // With false, posting again under the same ID plays sound and vibration again instead of
        // updating silently.
        builder.setOnlyAlertOnce(false);

        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(textLong));
        // The notification is removed when the user taps it.
        builder.setAutoCancel(true);

        // Without a reconstruction key the notification has no tap action.
        if (reconstructionKey != null) {
            Intent viewIntent = new Intent("android.intent.action.VIEW");
            Uri uri = InterappUtils.createInterAppUriForReconstruction(this.context, reconstructionKey);
            Intent intentToStart = viewIntent.setData(uri);
            intentToStart.setClass(this.context, TalnolorApp.class);
            // Request code 0 is shared by every such notification; FLAG_UPDATE_CURRENT refreshes a
            // matching existing PendingIntent, and FLAG_IMMUTABLE stops the receiving side from
            // altering the intent.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, intentToStart, flags);
            builder.setContentIntent(pendingIntent);
        }

        Notification notificationObj = builder.build();

        Object systemService = this.context.getSystemService("notification");
        NotificationManager nm = (NotificationManager) systemService;
        // Posting under an ID that is already shown replaces that notification.
        nm.notify(notificationId, notificationObj);
    }
}
