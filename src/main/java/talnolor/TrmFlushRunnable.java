/*
 * Runnable whose run makes one static call on a handler class.
 */
package talnolor;

import com.siemens.sdk.flow.utils.fcm.TrmFirebaseHandler;

public final class TrmFlushRunnable implements Runnable {
    @Override
    public final void run() {
        TrmFirebaseHandler.f();
    }
}
