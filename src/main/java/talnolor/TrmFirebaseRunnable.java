/*
 * Runnable whose run calls the static TrmFirebaseHandler.a() and nothing else.
 */
package talnolor;

import com.siemens.sdk.flow.utils.fcm.TrmFirebaseHandler;

public final class TrmFirebaseRunnable implements Runnable {
    @Override
    public final void run() {
        TrmFirebaseHandler.a();
    }
}
