package talnolor;

import android.content.Context;
import android.content.Intent;

/**
 * Handles one kind of alert that {@link AlertBroadcastReceiver} received: it shows the alert's
 * notification from the intent's extras and may schedule the connection's next alert.
 */
public interface NotificationIntentHandler {
    void onReceive(Context context, Intent intent);
}
