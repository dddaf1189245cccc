/*
 * Startup task that registers the standard notification channel, titled with the
 * haf_nav_title_alerts string, when the notification service is available.
 */
package talnolor;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationChannelCreator extends StartupTask {
    @Override
    public final Object execute(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        int titleRes = de.talnolor.common.R.string.haf_nav_title_alerts;
        Context context = getActivity();
        String string = context.getString(titleRes);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        // Creating a channel whose ID already exists updates its name rather than adding a second
        // channel, so running this at every start does no harm.
        NotificationChannel notificationChannel = new NotificationChannel("de.talnolor.android.basis.notification.standardchannel", string, 4);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
        return kotlin.Unit.INSTANCE;
    }

    public NotificationChannelCreator(ComposeBaseActivity activity) {
        super(activity);
    }
}
