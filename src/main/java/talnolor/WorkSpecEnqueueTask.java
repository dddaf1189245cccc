/*
 * Tags a list of WorkSpecStore items with a work spec id and then passes the list to
 * SchedulerUtils.schedule together with the configuration and database.
 */
package talnolor;

import androidx.work.impl.WorkDatabase;

import java.util.Iterator;
import java.util.List;

public final class WorkSpecEnqueueTask implements Runnable
{
    public final WorkDatabase database;
    public final WorkGenerationalId schedulers;
    public final List workSpecs;
    public final androidx.work.a configuration;

    public WorkSpecEnqueueTask(final List workSpecs, final WorkGenerationalId schedulers, final androidx.work.a configuration, final WorkDatabase database) {
        this.workSpecs = workSpecs;
        this.schedulers = schedulers;
        this.configuration = configuration;
        this.database = database;
    }

    @Override
    public final void run() {
        // Tagging must finish before scheduling so the scheduler sees tagged items; an empty list
        // still reaches schedule.
        final Iterator iterator = this.workSpecs.iterator();
        while (iterator.hasNext()) {
            ((WorkSpecStore) iterator.next()).setTag(this.schedulers.workSpecId);
        }
        // The same list that was tagged is passed on.
        SchedulerUtils.schedule(this.configuration, this.database, this.workSpecs);
    }
}
