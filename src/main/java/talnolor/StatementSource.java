/*
 * Produces a value through a coroutine continuation, returning Object as Kotlin suspend functions
 * do.
 */
package talnolor;

import kotlin.coroutines.Continuation;

public interface StatementSource {
    public Object
    produce(Continuation<Object> continuation);
}
