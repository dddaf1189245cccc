/*
 * Enqueues work specs, reports whether work is running, and sets a tag string.
 */
package talnolor;

import androidx.work.impl.model.WorkSpec;

public interface WorkSpecStore {
    void enqueue(WorkSpec... workSpecArr);

    boolean isRunning();

    void setTag(String str);
}
