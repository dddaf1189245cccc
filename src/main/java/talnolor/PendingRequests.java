/*
 * Keeps pending requests in a MutableVector with initial room for 16. cancelAll cancels each
 * request's continuation with one shared cause, and resumeAll resumes each with Unit and then
 * clears the vector.
 */
package talnolor;

import java.util.concurrent.CancellationException;

/**
 * Collection of pending requests.
 */
public final class PendingRequests {
    public final MutableVector<RequestRegistry.Request> requests = new MutableVector<>(new RequestRegistry.Request[16]);

    public final void cancelAll(CancellationException cause) {
        MutableVector vector = this.requests;
        // Snapshot of the continuations, taken before any is cancelled, so the cancel loop does
        // not read the vector while cancellation runs.
        CancellableContinuation[] continuations = new CancellableContinuation[vector.size];
        int i = 0;
        for (int i2 = 0; i2 < continuations.length; i2++) {
            continuations[i2] = ((RequestRegistry.Request) vector.content[i2]).continuation;
        }
        while (i < continuations.length) {
            continuations[i].cancelWith(cause);
            i = i + 1;
        }
        // After cancelling, the vector must be empty; any request still present is reported as an
        // illegal state.
        if (!(vector.size == 0)) {
            Errors.illegalState("uncancelled requests present");
        }
    }

    public final void resumeAll() {
        MutableVector vector = this.requests;
        Unit unit = Unit.INSTANCE;
        // until(0, size) gives first 0 and last size-1; for size 0 the last value is -1, so the
        // loop is skipped and only clear runs.
        IntProgression range = ClampUtils.until(0, vector.size);
        int i = range.first;
        int i2 = range.last;
        if (i <= i2) {
            while (true) {
                ((RequestRegistry.Request) vector.content[i]).continuation.resumeWith(unit);
                if (i == i2) {
                    break;
                }
                i = i + 1;
            }
        }
        vector.clear();
    }
}
