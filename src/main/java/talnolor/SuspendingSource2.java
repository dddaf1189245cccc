/*
 * A source whose fetch completes through a continuation and whose snapshot returns a
 * ProducerBuilder.
 */
package talnolor;

import kotlin.coroutines.Continuation;

public interface SuspendingSource2 {
    Object fetch(Continuation<Object> continuationImpl);

    ProducerBuilder snapshot();
}
