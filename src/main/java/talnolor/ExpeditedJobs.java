/*
 * Marks a job builder as expedited before the job is built.
 */
package talnolor;

import android.app.job.JobInfo;

public final class ExpeditedJobs {
    public static void markExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }
}
