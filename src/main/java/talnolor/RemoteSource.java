/*
 * Suspending source with calls to fetch first, next and by identifier, each taking a continuation.
 */
package talnolor;

import kotlin.coroutines.Continuation;

public interface RemoteSource {
    Object fetchFirst(Continuation<Object> continuationImpl);

    Object fetchNext(Continuation<Object> continuationImpl);

    Object fetchById(String identifier, Continuation<Object> continuationImpl);
}
