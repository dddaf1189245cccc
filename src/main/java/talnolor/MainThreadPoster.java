/*
 * Posts Runnables to the Android main thread through one lazily created, process-wide instance.
 * Both getInstance and post use double-checked locking: an unlocked null check handles the common
 * path, then a recheck under a lock makes sure concurrent first calls create only one instance and
 * one main-looper handler.
 */
package talnolor;

import android.os.Looper;

public final class MainThreadPoster extends TaskExecutorBase {
    /**
     * Being volatile, this field lets a thread that passes the unlocked null check see a fully
     * constructed instance.
     */
    public static volatile MainThreadPoster instance;
    public final HandlerTaskRunner handler = new HandlerTaskRunner();

    public static final AppExecutor sharedHelper = new AppExecutor();

    public static MainThreadPoster getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (MainThreadPoster.class) {
            if (instance == null) {
                instance = new MainThreadPoster();
            }
        }
        return instance;
    }

    public final void post(Runnable action) {
        HandlerTaskRunner handler = this.handler;
        // the main thread handler is created lazily on first use
        if (handler.mainHandler == null) {
            synchronized (handler.lock) {
                if (handler.mainHandler == null) {
                    handler.mainHandler = HandlerTaskRunner.createAsyncHandler(Looper.getMainLooper());
                }
            }
        }
        handler.mainHandler.post(action);
    }
}
