/*
 * Handles a connection alert broadcast by loading the active connection from history, optionally
 * refreshing it on a background ConnectionTask, deciding whether to show the alert now and then
 * updating the scheduled alarm. onReceive stores the intent and context in public fields that
 * showForConnection, updateAlarm and showNotification all read, so onReceive has to run before any
 * of them. The notification's title, texts, snooze label, id and reconstruction key all come from
 * the intent's extras.
 */
package talnolor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import de.talnolor.android.R;
import de.talnolor.data.history.History;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.main.TalnolorApp;
import de.talnolor.model.Connection;
import de.talnolor.utils.InterappUtils;

public final class ConnectionNotificationReceiver implements NotificationIntentHandler
{

    public Connection connection;
    public Context context;
    public Intent intent;

    @Override
    public void onReceive(Context paramContext, Intent paramIntent)
    {
        intent = paramIntent;
        context = paramContext;

        // Without an active history item, connection keeps whatever value it already had, which is
        // null on a fresh instance.
        HistoryItem<Connection> activeTicket = History.getActiveConnectionRepository().getItem();
        if (activeTicket != null)
        {
            connection = activeTicket.getData();
        }

        // The reconstruct flag defaults to true when the extra is missing; the refresh runs only
        // when a connection is known, otherwise the alert is shown at once through the null
        // branch.
        boolean hasUpdateFlag = intent.getBooleanExtra("de.talnolor.android.notification.extra.RECONSTRUCT_CONNECTION", true);
        if (hasUpdateFlag && connection != null)
        {
            // This receiver is handed to the task, which runs on a new thread, so onReceive
            // returns before the task does.
            new Thread(new ConnectionTask(this)).start();
        }
        else
        {
            showForConnection(null);
        }
    }

    /**
     * Requires connection to be set whenever a non-null refreshed connection is passed, because
     * both are resolved with the same section index and departure flag.
     */
    public void showForConnection(Connection paramConnection)
    {
        boolean keepAlert = false;
        Intent localIntent = intent;
        // The section index defaults to 0 and the departure flag to true when the extras are
        // absent.
        int sectionIdx = localIntent.getIntExtra("de.talnolor.android.notification.extra.SECTION_IDX", 0);
        boolean isDeparture = this.intent.getBooleanExtra("de.talnolor.android.notification.extra.IS_DEPARTURE", true);
        if (paramConnection != null)
        {
            MyCalendar stopAlertPos = StopAlertNotification.resolveLocation(connection, connection.getSection(sectionIdx), isDeparture, true);
            MyCalendar alertPos = StopAlertNotification.resolveLocation(paramConnection, paramConnection.getSection(sectionIdx), isDeparture, true);
            // Example: with a stored alert time of 10:00, a refreshed time of 10:00 or earlier
            // shows the notification now and keeps the alert; a refreshed time of 10:07 replaces
            // the stored connection and reschedules without showing anything.
            if (stopAlertPos.toEpochMillis() >= alertPos.toEpochMillis())
            {
                keepAlert = true;
                showNotification();
            }
            else
            {
                connection = paramConnection;
            }
            updateAlarm(sectionIdx, isDeparture, keepAlert);
        }
        else
        {
            showNotification();
            keepAlert = true;
            updateAlarm(sectionIdx, isDeparture, keepAlert);
        }
    }

    /**
     * Looks up the alert request by the current connection's checksum, then schedules it; nothing
     * happens when there is no connection or no stored request.
     */
    public void updateAlarm(int sectionIdx, boolean isDeparture, boolean keepAlert)
    {
        ConnectionAlertScheduler scheduler = ConnectionAlertScheduler.getInstance(context);
        Connection currentConnection = connection;
        AlertRequest alertRequest;
        // The store lookup runs under the scheduler's monitor, and scheduling happens after the
        // lock is released.
        synchronized (scheduler)
        {
            if (currentConnection != null)
            {
                AlertStore store = scheduler.store;
                alertRequest = store.find(currentConnection.getChecksum());
            }
            else
            {
                alertRequest = null;
            }
        }
        if (alertRequest != null)
        {
            scheduler.scheduleAlertsChecked(alertRequest, sectionIdx, isDeparture, keepAlert);
        }
    }

    public void showNotification()
    {
        // Requires the intent to carry extras, since every value below is read through getExtras.
        String content = intent.getExtras().getString("de.talnolor.android.notification.extra.TEXT");
        NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(context, "de.talnolor.android.basis.notification.standardchannel");
        nBuilder.setSmallIcon(R.drawable.nxt_notification_icon);
        nBuilder.setColor(-1);
        nBuilder.setContentTitle(intent.getExtras().getString("de.talnolor.android.notification.extra.TITLE"));
        nBuilder.setContentText(content);
        nBuilder.setCategory(Notification.CATEGORY_ALARM);
        // A value of 2 matches NotificationCompat.PRIORITY_MAX, and a color of -1 is opaque white.
        nBuilder.setPriority(2);
        nBuilder.setOnlyAlertOnce(false);
        nBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(intent.getExtras().getString("de.talnolor.android.notification.extra.TEXT_LONG")));
        nBuilder.setAutoCancel(true);
        String snoozeText = intent.getExtras().getString("de.talnolor.android.notification.extra.SNOOZE");
        // The snooze action is added only for a non-empty label; its broadcast copies every extra
        // and the action into a SnoozeReceiver intent and uses the notification id as request
        // code.
        if (snoozeText != null && snoozeText.length() > 0)
        {
            nBuilder.addAction(R.drawable.haf_noti_alert, snoozeText, PendingIntent.getBroadcast(context,
                    intent.getExtras().getInt("de.talnolor.android.notification.extra.ID"), new Intent(context, SnoozeReceiver.class).
                    putExtras(intent).setAction(intent.getAction()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        String reconstructionKey = intent.getExtras().getString("de.talnolor.android.notification.extra.RECONSTRUCTION_KEY");
        // Without a reconstruction key no content intent is set; with one, a tap opens TalnolorApp
        // with a VIEW intent carrying the inter-app reconstruction URI.
        if (reconstructionKey != null)
        {
            nBuilder.setContentIntent(PendingIntent.getActivity(context, 0,
                    new Intent("android.intent.action.VIEW", InterappUtils.createInterAppUriForReconstruction(context, reconstructionKey)).setClass(context,
                            TalnolorApp.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        int notificationId = intent.getExtras().getInt("de.talnolor.android.notification.extra.ID");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting again under the same id replaces the earlier notification with that id.
        notificationManager.notify(notificationId, nBuilder.build());
    }

}
