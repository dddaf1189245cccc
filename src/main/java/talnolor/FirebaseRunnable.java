/*
 * A Runnable that calls the Firebase handler's static triggerStopCache when run.
 */
package talnolor;

import com.siemens.sdk.flow.utils.fcm.TrmFirebaseHandler;

public final class FirebaseRunnable implements Runnable {
    @Override
    public final void run() {
        TrmFirebaseHandler.triggerStopCache();
    }
}
