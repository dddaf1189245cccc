/*
 * Keeps a ComponentName pointing at WorkManager's SystemJobService, a JobStore and a persisted
 * flag, all fixed in the constructor. Loading the class registers a logger tag.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

@SuppressLint("ClassVerificationFailure")
public final class SystemJobInfoConverter {

    public final ComponentName componentName;
    public final JobStore jobStore;
    public final boolean persisted;

    static {
        WorkLogger.tagWithPrefix("SystemJobInfoConverter");
    }

    public SystemJobInfoConverter(Context context0, JobStore jobStore, boolean persisted) {
        // The component is resolved against the application context, whose package name
        // ComponentName records.
        Context context1 = context0.getApplicationContext();
        ComponentName componentName = new ComponentName(context1, SystemJobService.class);
        this.jobStore = jobStore;
        this.componentName = componentName;
        this.persisted = persisted;
    }
}
