/*
 * When run, wraps its WorkInitializer in a WorkInitializerCallback and hands that callback to
 * wi.d.e.
 */
package talnolor;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;

public final class WorkInitializerRunnable implements Runnable {

    public final WorkInitializer initializer;

    public WorkInitializerRunnable(WorkInitializer wi) {
        this.initializer = wi;
    }

    @Override
    public final void run() {
        WorkInitializer wi = this.initializer;
        // getClass() here only makes a null initializer fail with NullPointerException before the
        // callback is built.
        wi.getClass();
        WorkInitializerCallback callback = new WorkInitializerCallback(wi);
        wi.d.e(callback);
    }
}
