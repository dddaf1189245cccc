/*
 * Cancels the app's pending JobScheduler jobs, first clearing the dedicated WorkManager scheduler
 * on API 34 and later. It then calls q on the work database's E accessor and reschedules work
 * through WorkScheduling.
 */
package talnolor;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;

public final class JobCancelAction implements NoArgFunction {
    public final WorkManagerProvider workManager;

    public JobCancelAction(WorkManagerProvider workManagerProvider) {
        this.workManager = workManagerProvider;
    }

    @Override
    public final Object invoke() {
        WorkManagerProvider provider = this.workManager;
        int sdkInt = Build.VERSION.SDK_INT;
        String tag = JobSchedulerHelper.TAG;
        Context applicationContext = provider.context;
        if (sdkInt >= 34) {
            JobSchedulerAccess.getWorkManagerScheduler(applicationContext).cancelAll();
        }
        // "jobscheduler" is the value of Context.JOB_SCHEDULER_SERVICE.
        JobScheduler jobScheduler = (JobScheduler) applicationContext.getSystemService("jobscheduler");
        ArrayList pendingJobs = JobSchedulerHelper.getPendingJobs(applicationContext, jobScheduler);
        // A null or empty list skips cancelling altogether; otherwise each job is cancelled by its
        // id, one at a time.
        if (pendingJobs != null && !pendingJobs.isEmpty()) {
            int size = pendingJobs.size();
            int index = 0;
            while (index < size) {
                Object job = pendingJobs.get(index);
                index++;
                JobSchedulerHelper.cancelJob(jobScheduler, ((JobInfo) job).getId());
            }
        }
        WorkDatabase workDatabase = provider.workDatabase;
        workDatabase.E().q();
        // Rescheduling runs last, after every job has been cancelled and the database call has
        // returned.
        WorkScheduling.schedule(provider.configuration, workDatabase, provider.schedulers);
        return Unit.INSTANCE;
    }
}
