/*
 * Narrows a JobScheduler to the "androidx.work.systemjobscheduler" namespace through
 * JobScheduler.forNamespace.
 */
package talnolor;

import android.app.job.JobScheduler;

public final class JobSchedulerCompat {
    public static JobScheduler forWorkNamespace(JobScheduler jobScheduler) {
        return jobScheduler.forNamespace("androidx.work.systemjobscheduler");
    }
}
