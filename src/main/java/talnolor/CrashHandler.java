/*
 * Uncaught-exception handler that runs a CrashReportRunnable for the throwable on a new thread and
 * waits at most 10 seconds for it.
 */
package talnolor;

import android.content.Context;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public Context context;

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        try {
            Thread reportThread = new Thread(new CrashReportRunnable(this, throwable));
            reportThread.start();
            reportThread.join(10000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
