/*
 * Handles Firebase push messages and token refreshes on a locale-adjusted context, holding partial
 * wake locks while work runs. Each message acquires a lazily created lock with a 60-second timeout
 * and passes the data map to a PushMessageHandler. That handler's listener releases the lock on
 * success or error. A new token is saved, then set through PushRegistrationHandler, with a
 * separate lock held only around the set call.
 */
package de.talnolor.firebase.messaging;

import android.content.Context;
import android.os.PowerManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import de.talnolor.app.LocaleUtils;
import de.talnolor.notification.messaging.PushMessageHandler;
import de.talnolor.notification.messaging.PushMessageProcessingListener;
import de.talnolor.notification.registration.PushRegistrationHandler;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MessagingService extends FirebaseMessagingService {

    public static final long wakeLockTimeoutMillis;
    // Separate wake locks for message handling and token updates
    public PowerManager.WakeLock messageWakeLock;
    public PowerManager.WakeLock tokenWakeLock;

    static {
        wakeLockTimeoutMillis = TimeUnit.SECONDS.toMillis(60);
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleUtils.setupLocale(base));
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        if (messageWakeLock == null) {
            var powerManager = (PowerManager)getApplicationContext().getSystemService(POWER_SERVICE);
            messageWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, MessagingService.class.getName());
        }
        // The timeout frees the lock after 60 seconds even if the listener is never called.
        messageWakeLock.acquire(wakeLockTimeoutMillis);

        Map<String, String> data = remoteMessage.getData();
        new PushMessageHandler(getBaseContext(), new WakeLockReleaseListener()).onMessage(data);
    }

    @Override
    public final void onNewToken(String token) {
        super.onNewToken(token);

        PushRegistrationHandler.getInstance().saveRegistrationId(getBaseContext(), token);

        if (tokenWakeLock == null) {
            var powerManager = (PowerManager)getApplicationContext().getSystemService(POWER_SERVICE);
            tokenWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, MessagingService.class.getName());
        }
        tokenWakeLock.acquire(wakeLockTimeoutMillis);

        PushRegistrationHandler.getInstance().setRegistrationId(getBaseContext(), token);
        // Released right after setRegistrationId returns, so saveRegistrationId runs before the
        // lock is taken.
        tokenWakeLock.release();
    }

    public final class WakeLockReleaseListener implements PushMessageProcessingListener {
        @Override
        public final void onSuccess() {
            // Checks isHeld because the timeout may already have released the lock, and releasing
            // an unheld wake lock throws.
            if (messageWakeLock.isHeld()) {
                messageWakeLock.release();
            }
        }

        @Override
        public final void onError() {
            if (messageWakeLock.isHeld()) {
                messageWakeLock.release();
            }
        }
    }
}
