/*
 * Handles notification action intents on the IntentService worker thread. Each intent first
 * cancels the notification whose id is in its "notification_id" extra, or -1 when that extra is
 * absent, and any exception from that is ignored. Only the pause-today action goes further. It
 * reads the SID extra, holds a partial wake lock, and starts a NotificationDisableTask on a new
 * thread, set to pause for today and to report to a PauseResultCallback. onHandleIntent returns
 * without waiting for that thread.
 */
package de.talnolor.notification.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import callback.PauseResultCallback;

import de.talnolor.data.PushNotificationConstants;

import push.NotificationDisableTask;

import request.RequestContext;

import java.util.concurrent.TimeUnit;

public class PushNotificationService extends IntentService {

    /**
     * Upper bound on how long each acquire keeps the CPU awake: 60 seconds, which is 60000 ms.
     */
    public static final long wakeLockTimeoutMillis = TimeUnit.SECONDS.toMillis(60);

    public PowerManager.WakeLock wakeLock;

    public PushNotificationService() {
        super("PushNotificationService");
    }

    @Override
    public void onHandleIntent(Intent intent) {

        final int notificationId = intent.getIntExtra("notification_id", -1);
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(notificationId);
        } catch (Exception e) {
            // ignored
        }

        if ("de.talnolor.notification.NotificationAction.PAUSE_NOTIFICATION_TODAY".equals(intent.getAction())) {

            String sid = intent.getStringExtra(PushNotificationConstants.INTENT_EXTRA_SID);

            // The lock is created lazily, once per service instance, and reused by later pause
            // intents.
            if (wakeLock == null) {
                PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
                wakeLock = powerManager.newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK,
                        PushNotificationService.class.getName()
                );
            }
            // Because the acquire is timed, the lock lapses after wakeLockTimeoutMillis even
            // without an explicit release.
            wakeLock.acquire(wakeLockTimeoutMillis);

            final RequestContext subscriptionClient = new RequestContext(this);
            NotificationDisableTask notificationDisableTask = new NotificationDisableTask(
                    this,
                    subscriptionClient
            );
            PauseResultCallback callback = new PauseResultCallback(this);
            notificationDisableTask.pause = true;
            notificationDisableTask.forToday = true;
            notificationDisableTask.callback = callback;
            notificationDisableTask.sid = sid;
            // Every field is set before start(), so the new thread is guaranteed to see those
            // values.
            new Thread(notificationDisableTask).start();
        } else {
            intent.getAction();
        }
    }
}
