/*
 * Cancels each id that database.E().n returns for a tag, one WorkCanceller.cancel call per id.
 */
package talnolor;

import androidx.work.impl.WorkDatabase;

import java.util.Iterator;

public final class WorkTagCancelTask implements Runnable
{
    public final WorkDatabase database;
    public final String tag;
    public final WorkManagerProvider operation;

    public WorkTagCancelTask(final WorkDatabase database, final String tag, final WorkManagerProvider operation) {
        this.database = database;
        this.tag = tag;
        this.operation = operation;
    }

    @Override
    public final void run()
    {
        // The lookup runs once, when the task runs; ids added afterwards are not cancelled.
        final Iterator iterator = this.database.E().n(this.tag).iterator();
        while (iterator.hasNext()) {
            // Each element is cast to String; an empty result cancels nothing.
            WorkCanceller.cancel(this.operation, (String)iterator.next());
        }
    }
}
