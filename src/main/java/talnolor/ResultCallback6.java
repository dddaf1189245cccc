/*
 * Declares a coroutine-context element that takes a result object and resolves an S from a
 * context.
 */
package talnolor;

public interface ResultCallback6<S> extends CoroutineContext2.Element2 {
    void onResult(Object obj);

    S resolve(CoroutineContext2 context);
}
