package talnolor;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * Runnable whose only effect is to touch the receiver class.
 */
public final class AlarmReceiverTask implements Runnable {
    @Override
    public final void run() {
        // Reading the static field makes sure the receiver class is initialized.
        final int sa;
        sa = AlarmManagerSchedulerBroadcastReceiver.a;
    }
}
