/*
 * Enqueues a WorkChain in three steps: it rejects a chain whose own ids appear among its
 * prerequisites, then runs validation and enqueueing on the work database between the calls c and
 * r, and finally schedules work when enqueueing reports that it is needed.
 */
package talnolor;

import androidx.work.impl.WorkDatabase;

import java.util.HashSet;
import java.util.Iterator;

public final class ContinuationEnqueueAction implements NoArgFunction {
    public final WorkChain continuation;

    public ContinuationEnqueueAction(WorkChain continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke() {
        WorkChain workContinuation = this.continuation;
        String tag = ContinuationEnqueuer.TAG;
        // Works on a copy of the chain's ids, so the loop below never touches the chain's own
        // collection.
        HashSet set = new HashSet<>();
        set.addAll(workContinuation.ids);
        HashSet prerequisites = WorkChain.prerequisitesOf(workContinuation);
        Iterator iterator = set.iterator();
        // a cycle exists if any own id is also one of the prerequisites
        boolean hasCycle;
        while (true) {
            if (!iterator.hasNext()) {
                set.removeAll(workContinuation.ids);
                hasCycle = false;
                break;
            }
            // Example: ids {a} with prerequisites {a, b} stop at a and report a cycle; ids {c}
            // finish the loop without one.
            if (prerequisites.contains((String) iterator.next())) {
                hasCycle = true;
                break;
            }
        }
        if (hasCycle) {
            throw new IllegalStateException("WorkContinuation has cycles (" + workContinuation + ")");
        }
        WorkManagerProvider workManager = workContinuation.workManager;
        WorkDatabase workDatabase = workManager.workDatabase;
        workDatabase.c();
        boolean needsScheduling;
        // x runs only when validate and enqueue both return normally; r runs in finally on every
        // path, including when either of them throws.
        try {
            EnqueueValidator.validate(workDatabase, workManager.configuration, workContinuation);
            needsScheduling = ContinuationEnqueuer.enqueue(workContinuation);
            workDatabase.x();
        } finally {
            workDatabase.r();
        }
        // Scheduling runs after r, outside the try block, and only when enqueue returned true.
        if (needsScheduling) {
            WorkScheduling.schedule(workManager.configuration, workManager.workDatabase, workManager.schedulers);
        }
        return Unit.INSTANCE;
    }
}
