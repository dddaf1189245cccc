/*
 * Optional callbacks whose defaults ignore every argument: the two long methods return 0, and the
 * two loaders return a Velocity of 0 at once without using the continuation.
 */
package talnolor;

import kotlin.coroutines.Continuation;

public interface DefaultCallbacks {
    default long getOffsetMillis(long startDate, long endDate, int duration) {
        return 0L;
    }

    default Object loadSummary(long date, Continuation<? super Velocity> continuation) {
        return new Velocity(0L);
    }

    default Object loadRange(long startDate, long endDate, Continuation<? super Velocity> continuation) {
        return new Velocity(0L);
    }

    default long getCount(int pos, long screenHeight) {
        return 0L;
    }
}
