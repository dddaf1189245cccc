/*
 * Runs posted work on a single background HandlerThread that is started lazily and guarded by
 * lock. post creates the thread and its Handler on first use, but only while openCount is above
 * zero.
 */
package talnolor;

import android.os.Handler;
import android.os.HandlerThread;

public final class CameraThread {
    public static CameraThread instance;
    public Handler handler;
    public int openCount = 0;
    public final Object lock = new Object();
    public HandlerThread thread;

    /**
     * Does nothing once a handler exists. If no handler exists yet and openCount is zero or below,
     * it throws instead of starting a thread.
     */
    public final void ensureHandler() {
        synchronized (this.lock) {
            if (this.handler != null) {
                return;
            }
            if (this.openCount > 0) {
                HandlerThread handlerThread = new HandlerThread("CameraThread");
                this.thread = handlerThread;
                handlerThread.start();
                this.handler = new Handler(this.thread.getLooper());
            } else {
                throw new IllegalStateException("CameraThread is not open");
            }
        }
    }

    public final void post(Runnable runnable) {
        synchronized (this.lock) {
            // The lock is reentrant, so ensureHandler can take it again here, and handler creation
            // and the post happen under one hold.
            ensureHandler();
            this.handler.post(runnable);
        }
    }
}
