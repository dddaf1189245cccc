/*
 * Completion callback for a ControlledRunner job. When invoked with a cause, it sets the runner's
 * current-job reference to null, but only if that reference still holds this handler's job.
 */
package talnolor;

import de.talnolor.utils.concurrency.ControlledRunner;

import java.util.concurrent.atomic.AtomicReference;

public final class RunnerCancelHandler implements UnaryFunction {
    public final ControlledRunner runner;
    public final RunnerJob job;

    public RunnerCancelHandler(ControlledRunner controlledRunner, RunnerJob runnerJob) {
        this.runner = controlledRunner;
        this.job = runnerJob;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable cause = (Throwable) obj;
        AtomicReference atomicReference = this.runner.currentJob;
        RunnerJob runnerJob;
        // clear the current job only if it is still this one
        do {
            // If compareAndSet fails because another job was stored, get no longer returns this
            // job and the loop stops, leaving the newer job in place.
            runnerJob = this.job;
        } while (!atomicReference.compareAndSet(runnerJob, null) && atomicReference.get() == runnerJob);
        return Unit.INSTANCE;
    }
}
