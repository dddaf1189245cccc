/*
 * A Runnable whose only action is calling TrmFirebaseHandler.d(), so that call can be posted or
 * scheduled.
 */
package talnolor;

import com.siemens.sdk.flow.utils.fcm.TrmFirebaseHandler;

public final class FirebaseInitRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        TrmFirebaseHandler.d();
    }
}
