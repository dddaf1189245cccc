/*
 * Callback contract that receives a WorkManager work spec together with its state.
 */
package talnolor;

import androidx.work.impl.model.WorkSpec;

public interface WorkSpecHandler {
    void handleWorkSpec(WorkSpec workSpec, WorkSpecState state);
}
