/*
 * Turns a received intent into a posted notification. Title, text, optional long text, id and an
 * optional reconstruction key are read from the intent extras, and the key becomes a tap action
 * that opens the app on an inter-app reconstruction URI. The notification goes to the standard
 * channel with alarm category, maximum priority and auto-cancel.
 */
package talnolor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import de.talnolor.android.R;
import de.talnolor.main.TalnolorApp;
import de.talnolor.utils.InterappUtils;

public final class ReminderNotificationReceiver implements NotificationIntentHandler {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // On Android 8 and later the notification appears only if a channel with this id exists.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, "de.talnolor.android.basis.notification.standardchannel");
        notificationBuilder.setSmallIcon(R.drawable.nxt_notification_icon);
        // -1 is 0xFFFFFFFF, opaque white as an ARGB color.
        notificationBuilder.setColor(-1);
        notificationBuilder.setContentTitle(
                intent.getExtras().getString("de.talnolor.android.notification.extra.TITLE"));
        notificationBuilder.setContentText(
                intent.getExtras().getString("de.talnolor.android.notification.extra.TEXT"));
        notificationBuilder.setCategory(Notification.CATEGORY_ALARM);
        // Priority 2 is NotificationCompat.PRIORITY_MAX, which applies on systems before Android
        // 8, where channels do not set importance.
        notificationBuilder.setPriority(2);
        notificationBuilder.setAutoCancel(true);
        String longText = intent.getExtras().getString("de.talnolor.android.notification.extra.TEXT_LONG");
        // Without long text the notification keeps the default single-line style.
        if (longText != null) {
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(longText));
        }

        String reconKey = intent.getExtras().getString("de.talnolor.android.notification.extra.RECONSTRUCTION_KEY");
        if (reconKey != null) {
            Intent tapResultIntent = new Intent(Intent.ACTION_VIEW, InterappUtils.createInterAppUriForReconstruction(context, reconKey));
            // setClass makes the intent explicit, so the view URI is delivered to TalnolorApp
            // rather than resolved among other apps.
            tapResultIntent.setClass(context, TalnolorApp.class);
            // Pending intents match on request code plus action, data and component, so reminders
            // with different keys get separate ones; FLAG_UPDATE_CURRENT refreshes one with the
            // same key, and Android 12 and later demand FLAG_IMMUTABLE or FLAG_MUTABLE.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, tapResultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notificationBuilder.setContentIntent(resultPendingIntent);
        }

        // getInt yields 0 when the ID extra is absent; a notification with the same id replaces
        // the earlier one.
        int id = intent.getExtras().getInt("de.talnolor.android.notification.extra.ID");
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(id, notificationBuilder.build());

    }
}
