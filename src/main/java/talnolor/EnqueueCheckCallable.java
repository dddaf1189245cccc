/*
 * Callable that reads one work spec's state through its dao and, only when that state is ENQUEUED,
 * makes the dao's follow-up calls for that id and returns true; any other state returns false.
 */
package talnolor;

import java.util.concurrent.Callable;

public final class EnqueueCheckCallable implements Callable {

    public final WorkSpecHolder worker;

    public EnqueueCheckCallable(WorkSpecHolder workSpec) {
        worker = workSpec;
    }

    @Override
    public final Object call() {
        boolean needsScheduling = false;

        WorkSpecHolder workSpec = worker;
        androidx.work.impl.model.b workSpecDao = workSpec.dao;
        String workSpecId = workSpec.id;

        // Only an enqueued spec is moved to running.
        if (workSpecDao.k(workSpecId) == WorkStatus.State.ENQUEUED) {
            workSpecDao.i(WorkStatus.State.RUNNING, workSpecId);
            workSpecDao.E(workSpecId);
            workSpecDao.z(-256, workSpecId);
            needsScheduling = true;
        }

        // Boxed to Boolean because call() returns Object.
        return needsScheduling;
    }
}
