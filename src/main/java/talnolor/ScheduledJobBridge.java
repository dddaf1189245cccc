package talnolor;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;

/**
 * Suspend-style contract for waiting on completion, exposing a flow, scheduling by int and
 * dispatching a list, each taking a continuation.
 */
public interface ScheduledJobBridge {
    Object awaitCompletion(Continuation<Object> continuationImpl);

    MappedFlow asFlow();

    Object schedule(int i, Continuation<Object> continuation);

    Object dispatch(ArrayList arrayList, Continuation<Object> continuation);
}
