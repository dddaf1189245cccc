/*
 * A Runnable that hands its fixed PendingJob to its JobHandler when run, so the pair can be passed
 * to any thread or executor.
 */
package talnolor;

public final class RunnableTask3 implements Runnable {

    public final JobHandler handler;
    public final PendingJob job;

    public RunnableTask3(JobHandler handler, PendingJob job) {
        this.handler = handler;
        this.job = job;
    }

    @Override
    public final void run() {
        PendingJob job = this.job;
        this.handler.handle(job);
    }
}
