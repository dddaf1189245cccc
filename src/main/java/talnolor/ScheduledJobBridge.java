package talnolor;

import java.util.ArrayList;

/**
 * Bridge for awaiting, observing, scheduling and dispatching jobs.
 */
public interface ScheduledJobBridge {
    Object awaitCompletion(ContinuationImpl continuationImpl);

    MappedFlow asFlow();

    Object schedule(int i, JobContinuation continuation);

    Object dispatch(ArrayList arrayList, DispatchContinuation continuation);
}
