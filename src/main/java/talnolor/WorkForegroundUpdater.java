/*
 * Bundles a WorkManager task executor and foreground processor with an object taken from the
 * WorkDatabase at construction. The database itself is not kept.
 */
package talnolor;

import android.annotation.SuppressLint;

import androidx.work.impl.WorkDatabase;

public final class WorkForegroundUpdater {
    public final WorkTaskExecutor taskExecutor;
    public final WorkForegroundProcessor foregroundProcessor;
    public final androidx.work.impl.model.b workSpecDao;

    static {
        // Runs once when the class initialises, passing the WMFgUpdater tag to WorkLogger before
        // any instance exists.
        WorkLogger.tagWithPrefix("WMFgUpdater");
    }

    @SuppressLint("LambdaLast")
    public WorkForegroundUpdater(WorkDatabase workDatabase, WorkTaskExecutor taskExecutor, WorkForegroundProcessor foregroundProcessor) {
        this.taskExecutor = taskExecutor;
        this.foregroundProcessor = foregroundProcessor;
        this.workSpecDao = workDatabase.E();
    }

}
