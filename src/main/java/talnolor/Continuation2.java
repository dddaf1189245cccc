package talnolor;

/**
 * A callback contract that exposes its coroutine context and takes the resumption result through
 * resumeWith.
 */
public interface Continuation2<T> {
    CoroutineContext2 getContext();

    void resumeWith(Object obj);
}
